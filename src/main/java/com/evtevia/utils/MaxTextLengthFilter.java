/*
 * Caps an EditText's text at max characters, trimming inserted text to fit and setting an error on
 * the field when input is cut.
 */
package com.evtevia.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

public class MaxTextLengthFilter implements InputFilter {
    private int max;
    private Context context;
    private Toast toast;

    EditText et;
    public MaxTextLengthFilter(EditText et, int max) {

        this.max = max;

        this.et=et;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is removed: max 10, dest length 8, replacing 2 gives
        // keep 4, so 5 typed chars become 4.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep < end - start) {
            et.setError("字符不能超过" + max + "个");
        }

        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}
