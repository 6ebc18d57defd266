// Stand-in for Google Play services' DynamiteModule.VersionPolicy.SelectionResult: the two
// versions seen and the choice, -1 local, 1 remote, 0 none.
package app.selection;

public final class SelectionResult {
    public final int kind;
    public int localVersion;
    public int remoteVersion;
    public int selection;

    public SelectionResult(int kind) {
        this.kind = kind;
    }
}
