// Stand-in for the input-mode state of Material's MaterialDatePicker (private in Material
// 1.11.0) that DispatchClickListener kind 3, a copy of the picker's header toggle, flips: the
// input mode (1 text, 2 calendar as the toggle reads them), which setInputMode switches.
package com.google.android.material.datepicker;

public class DatePickerInputMode {
    public int inputMode;

    public final void setInputMode(int mode) {
        this.inputMode = mode;
    }
}
