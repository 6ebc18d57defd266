// Stand-in for the build step of a library's generated dependency graph: makes the graph's entry
// object from its filled slots (ClickCallback builds a ProviderBundle).
package factory;

public interface ResultFactory {
    Object buildResult();
}
