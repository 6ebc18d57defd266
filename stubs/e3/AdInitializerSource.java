// Stand-in for the source object that AdInitializer kind 14 holds; the app only passes it to
// that constructor.
package e3;

public final class AdInitializerSource {
}
