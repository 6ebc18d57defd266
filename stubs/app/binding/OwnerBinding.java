// Stand-in for the object that the no-argument CompatWrapper holds: it binds back to the wrapper
// that made it. The first commit reads nothing else from it.
package app.binding;

public final class OwnerBinding {
    public final Object owner;

    public OwnerBinding(Object owner) {
        this.owner = owner;
    }
}
