// Stand-in for androidx.core's InputConnectionCompat.OnCommitContentListener in the form that the
// first commit's ContentInputConnection calls: content that an IME commits, wrapped by
// AdInitializer kind 5; true when it was taken.
package compat;

import android.os.Bundle;

import app.dialer.helpers.AdInitializer;

public interface OnCommitContentListener {
    boolean commitContent(AdInitializer contentInfo, int flags, Bundle bundle);
}
