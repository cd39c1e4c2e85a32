package com.evtevia.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberFilter implements InputFilter {
    private int mMaxLen = 16;//默认

    public NumberFilter() {
    }

    public NumberFilter(int len) {
      mMaxLen = len;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        int destCnt = 0;
        int Len = 0;
        // Counts chars below 128 as 1 and others as 2, leaving out the range dstart..dend that the
        // input replaces; the loop stops once the total passes mMaxLen, so destCnt marks the first
        // char that overflowed.
        for (int i = 0; Len <= mMaxLen && i < dest.length(); i++) {
            if (i >= dstart && i < dend) {
                continue;
            }
            char cs=dest.charAt(i);
            if (cs < 128) {
                Len++;
            } else {
                Len += 2;
            }
            destCnt = i + 1;
        }
        if(Len>mMaxLen){
            // Already over the limit: the replacement becomes the existing text minus its last
            // counted char.
            return dest.subSequence(0, destCnt-1);
        }
        int cnt = 0;
        for (int i = 0; Len <= mMaxLen && i < source.length(); i++) {
            char cs=source.charAt(i);
            if (cs<128) {

                Len++;
            } else {
                Len+=2;
            }
            cnt = i + 1;
        }
        // The last source char pushed the total past mMaxLen, so it is dropped. With mMaxLen 16,
        // Len 15 and a 2-unit char, Len is 17 and cnt shrinks by one.
        if(Len>mMaxLen){
            cnt=cnt-1;
        }
        return source.subSequence(0, cnt);

    }


}
