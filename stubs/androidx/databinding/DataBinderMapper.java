// Stand-in for the data-binding runtime's DataBinderMapper with only collectDependencies, the one
// method that the app's mapper implements (the app binds no layouts): the mappers of the modules
// this one uses.
package androidx.databinding;

import java.util.List;

public abstract class DataBinderMapper {
    /**
     * Abstract here; the library's default returns an empty list.
     */
    public abstract List collectDependencies();
}
