// Stand-in for the service handle that CompatWrapper kind 15 holds; the first commit only checks
// it for null and keeps it.
package app.services;

public interface ServiceLink {
}
