// Stand-in for Dagger's Lazy/scoped provider as Play Core's graphs use it: an ObjectSource that may
// keep the value it resolved first.
package inject;

public interface Provider extends ObjectSource {
}
