// Stand-in for Firebase Remote Config's ConfigCacheClient (the cached config values); nothing
// reads it here.
package remoteconfig;

public final class CacheClient {
}
