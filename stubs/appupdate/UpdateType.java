// Stand-in for Play Core's AppUpdateOptions/AppUpdateType: 0 is a flexible update, 1 an immediate
// one.
package appupdate;

public final class UpdateType {
    public static final int IMMEDIATE = 1;

    public final int type;

    private UpdateType(int type) {
        this.type = type;
    }

    public static UpdateType of(int type) {
        return new UpdateType(type);
    }
}
