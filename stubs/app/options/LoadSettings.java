// Stand-in for the second value of the pair that CompatWrapper's pool factory turns into a
// CacheEntry (Glide's engine internals); the first commit calls nothing on it.
package app.options;

public interface LoadSettings {
}
