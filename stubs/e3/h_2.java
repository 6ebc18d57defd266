// Stand-in for the R8-named source object that AdInitializer kind 14 holds; the first commit
// only passes it to that constructor.
package e3;

public final class h_2 {
}
