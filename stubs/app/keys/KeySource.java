// Stand-in for the first value of the pair that CompatWrapper's pool factory turns into a
// CacheEntry (Glide's engine internals); the first commit calls nothing on it.
package app.keys;

public interface KeySource {
}
