// Stand-in for Play Core's InstallStateUpdatedListener: told each install state of a flexible
// update.
package app.main;

import appupdate.InstallState;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
