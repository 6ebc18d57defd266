/*
 * Dialog choice callback for the fake-call screen; every selection closes the FakeCallActivity
 * held by the factory, whatever the index or action code.
 */
package calling.ui;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity;

import ui.listeners.IndexSelectionCallback;

import app.assetpack.CallScreenFactory;

public final class FakeCallChoiceListener implements IndexSelectionCallback {
    public final int action;
    public final CallScreenFactory callScreenFactory;

    public FakeCallChoiceListener(CallScreenFactory callScreenFactory, int action) {
        this.action = action;
        this.callScreenFactory = callScreenFactory;
    }

    @Override
    public final void selectIndex(int index) {
        // Both branches do the same, so neither the action value nor the chosen index changes the
        // result.
        switch (action) {
            case 0:
                ((FakeCallActivity) callScreenFactory.listeners).finish();
                return;
            default:
                ((FakeCallActivity) callScreenFactory.listeners).finish();
                return;
        }
    }
}
