// Stand-in for Play Core's asset-pack service binding component in its dependency graph; nothing
// reads it here.
package binding;

public final class BindingComponent {
}
