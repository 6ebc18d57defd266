// Stand-in for the data-binding runtime's DataBinderMapper (data binding is not served and the
// app binds no layouts): collectDependencies gives the mappers of the modules this one uses.
package androidx.databinding;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract List collectDependencies();
}
