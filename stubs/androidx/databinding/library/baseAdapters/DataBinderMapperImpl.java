// Stand-in for the data-binding base adapters' generated mapper, on the DataBinderMapper stand-in:
// the base adapters module depends on no other module.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List collectDependencies() {
        return new ArrayList();
    }
}
