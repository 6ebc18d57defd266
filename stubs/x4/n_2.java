// Stand-in for Google Play services' GmsCallbacks (R8 name n_2): the answer channel of one
// connection attempt of a client.
package x4;

public final class n_2 {
    public final b_2 client;
    public final int connectionId;

    public n_2(b_2 client, int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }
}
