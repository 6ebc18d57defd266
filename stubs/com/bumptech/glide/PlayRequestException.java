// Stand-in for Play Core's InstallException and ReviewException, which share this class: the
// error code of a failed update or review request. Variant 1 is an update error, 2 a review
// error. Codes used here: -7 no downloaded update, -9 Play Store not found, -1 review unavailable.
package com.bumptech.glide;

import java.util.Locale;

public final class PlayRequestException extends Exception {
    public final int errorCode;
    public final int variant;

    public PlayRequestException(int errorCode, int variant) {
        super(String.format(Locale.ROOT, "%s Error(%d)", variant == 2 ? "Review" : "Install", errorCode));
        this.errorCode = errorCode;
        this.variant = variant;
    }
}
