/*
 * Handles long presses on digit keys, where the code equals the digit: 0 appends a plus sign to
 * the number, and 1 to 9 start speed dial for that digit through DialpadView.speedDial. Each
 * branch returns true, which consumes the press, so the key's normal click does not also fire.
 */
package app.contacts;

import android.view.View;

public final class KeypadLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final DialpadView owner;

    public KeypadLongClickListener(DialpadView dialpadView, int action) {
        this.action = action;
        this.owner = dialpadView;
    }

    @Override
    public final boolean onLongClick(View view) {
        DialpadView dialpadView = this.owner;
        switch (action){
            case 0:
                dialpadView.appendDigit("+");
                return true;
            case 1:
                dialpadView.speedDial("1");
                return true;
            case 2:
                dialpadView.speedDial("2");
                return true;
            case 3:
                dialpadView.speedDial("3");
                return true;
            case 4:
                dialpadView.speedDial("4");
                return true;
            case 5:
                dialpadView.speedDial("5");
                return true;
            case 6:
                dialpadView.speedDial("6");
                return true;
            case 7:
                dialpadView.speedDial("7");
                return true;
            case 8:
                dialpadView.speedDial("8");
                return true;
            // Code 9 and any other unlisted code take this branch.
            default:
                dialpadView.speedDial("9");
                return true;
        }
    }
}
