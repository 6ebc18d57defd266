// Stand-in for the input-mode state of Material's MaterialDatePicker (private in Material
// 1.11.0) that DispatchClickListener kind 3, a copy of the picker's header toggle, flips: k0 is
// the input mode (1 text, 2 calendar as the toggle reads them), K(mode) switches to mode.
package com.google.android.material.datepicker;

public class k_2 {
    public int k0;

    public final void K(int mode) {
        this.k0 = mode;
    }
}
