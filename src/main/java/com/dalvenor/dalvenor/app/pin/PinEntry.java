package com.dalvenor.dalvenor.app.pin;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Box for a 4-digit PIN: numeric input, hidden digits until the screen shows them, at most 4 digits.
 */
public class PinEntry extends AppCompatEditText {

    public PinEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number password variation masks the digits and keeps a numeric keypad.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Typed or pasted text beyond 4 characters is cut off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }
}
