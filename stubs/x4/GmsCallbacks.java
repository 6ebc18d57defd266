// Stand-in for Google Play services' GmsCallbacks: the answer channel of one connection attempt
// of a client.
package x4;

public final class GmsCallbacks {
    public final BaseGmsClient client;
    public final int connectionId;

    public GmsCallbacks(BaseGmsClient client, int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }
}
