// Stand-in for Firebase Remote Config's ConfigMetadataClient (fetch and backoff metadata); nothing
// reads it here.
package remoteconfig;

public final class MetadataClient {
}
