// Stand-in for the provider interface of Play Core's generated dependency graphs
// (javax.inject.Provider as Dagger uses it): get() returns the value it provides.
package inject;

public interface ObjectSource {
    Object get();
}
