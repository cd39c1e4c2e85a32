/*
 * Converts between bytes, UTF-8 strings and standard-alphabet Base64 text in two ways. encode,
 * getFromBASE64 and getFromBASE64String use a hand-written codec built on the alphabet string and
 * returnToData. toBASE64String, getBytesFromBASE64String and getBytesFromBASE64 delegate to
 * android.util.Base64 instead. The class keeps no state beyond the charset constant, so the
 * methods can be called in any order.
 */
package com.evmeren.xzt.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class Base64Utils {
    private static final String DEFAULT_CHARSET = "UTF-8";

    public static String encode(byte[] bstr) {
        if (bstr == null) return null;

        int n, outLen;
        char[] out;
        n = bstr.length;
        boolean left3 = (n % 3) == 0;
        // Output is four characters per started three-byte group, so n=3 gives 4 and n=4 gives
        // (1+1)*4=8. An empty array gives length 0 and an empty string.
        outLen = left3 ? (n / 3) * 4 : (n / 3 + 1) * 4;
        out = new char[outLen];

        int i;
        int countPos, i0, i1, i2;

        final String log2str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        final int base64_right_mask = 0x3F;
        final int two_right_mask = 0x03;
        final int four_right_mask = 0x0F;
        final int six_left_mask = 0x3F;

        byte inArr[] = new byte[3];

        for (i = 0, countPos = 0; i < n / 3; i++) {
            i0 = i * 3;
            i1 = i0 + 1;
            i2 = i1 + 1;
            inArr[0] = bstr[i0];
            inArr[1] = bstr[i1];
            inArr[2] = bstr[i2];

            // Java bytes are signed, so each right shift is masked to drop copied sign bits; byte
            // 0xFF (-1) >> 2 stays -1, and & 0x3F turns it into index 63.
            out[countPos++] = log2str.charAt((inArr[0] >> 2) & base64_right_mask);

            // The second character joins the low 2 bits of byte 0 with the high 4 bits of byte 1.
            out[countPos++] = log2str.charAt(((inArr[0] & two_right_mask) << 4) | ((inArr[1] >> 4) & four_right_mask));

            // The third character joins the low 4 bits of byte 1 with the top 2 bits of byte 2,
            // which the shift by 6 and the 0x03 mask isolate.
            out[countPos++] = log2str.charAt(((inArr[1] & four_right_mask) << 2) | ((inArr[2] >> 6) & two_right_mask));

            out[countPos++] = log2str.charAt(inArr[2] & six_left_mask);
        }

        // After the loop, i equals n / 3, so i * 3 is the first of the one or two leftover bytes.
        if (!left3) {
            final char pad = '=';
            i0 = i * 3;
            i1 = i0 + 1;

            inArr[0] = bstr[i0];
            out[countPos++] = log2str.charAt((inArr[0] >> 2) & base64_right_mask);

            // Both trailing slots are set to '=' first. Case 1 keeps both, so one byte gives
            // "XY==". Case 2 overwrites the first pad, giving "XYZ=".
            out[countPos + 1] = pad;
            out[countPos + 2] = pad;

            switch (n % 3) {
                case 1:
                    out[countPos] = log2str.charAt(((inArr[0] & two_right_mask) << 4));
                    break;

                case 2:

                    inArr[1] = bstr[i1];
                    out[countPos] = log2str.charAt(((inArr[0] & two_right_mask) << 4) | ((inArr[1] >> 4) & four_right_mask));

                    out[countPos + 1] = log2str.charAt((inArr[1] & four_right_mask) << 2);
                    break;
                default:
                    break;
            }
        }
        return new String(out);
    }

    /**
     * Null and empty strings both return null, whereas encode on an empty byte array returns an
     * empty string.
     */
    public static String encode(String str) {
        if ((str != null) && (str.length() > 0)) {
            try {
                return encode(str.getBytes(DEFAULT_CHARSET));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Input that is empty after trimming, whose trimmed length is not a multiple of four, or that
     * holds a character outside the alphabet, yields an empty array rather than null.
     */
    public static byte[] getFromBASE64(String str) {
        if (str == null) {
            return null;
        }
        str = str.trim();

        byte dst[] = new byte[0];
        int n = str.length();
        if (n == 0 || n % 4 != 0) {
            return dst;
        }

        int m, k;
        boolean right1;
        char code_arr[] = new char[4];

        // m counts four-character groups and k counts output bytes; "QUJD" gives m=1 and k=3.
        m = n / 4;
        k = m * 3;

        char chr;
        int i0, i1, i2;

        right1 = true;

        // Padded input takes its last group out of the main loop (m--) and shortens n so that
        // validation skips the '='. For "QQ==", n goes 4→2 and k goes 3→1; for "QUI=", n becomes 3
        // and k becomes 2.
        if (str.charAt(n - 1) == '=') {
            k--;
            m--;
            right1 = false;
            n--;
            if (str.charAt(n - 1) == '=') {
                k--;

                n--;
            }
        }

        for (i0 = 0; i0 < n; i0++) {
            chr = str.charAt(i0);
            // The '/'..'9' range covers '/' and the ten digits. Any other character, including an
            // '=' inside the body, rejects the whole input.
            if ((chr != '+') && (!('/' <= chr && chr <= '9')) && !('A' <= chr && chr <= 'Z') && !('a' <= chr && chr <= 'z')) {
                return dst;
            }
        }

        dst = new byte[k];
        for (i0 = 0, i1 = 0, i2 = 0; i0 < m; i0++) {
            // Validation has already run, so returnToData only ever sees alphabet characters here.
            code_arr[0] = returnToData(str.charAt(i1++));
            code_arr[1] = returnToData(str.charAt(i1++));
            code_arr[2] = returnToData(str.charAt(i1++));
            code_arr[3] = returnToData(str.charAt(i1++));
            // Shifts can set bits above the low eight, and the (byte) cast drops them.
            dst[i2++] = (byte) ((code_arr[0] << 2) | ((code_arr[1] >> 4) & 0x03));

            dst[i2++] = (byte) ((code_arr[1] << 4) | ((code_arr[2] >> 2) & 0x0f));
            dst[i2++] = (byte) ((code_arr[2] << 6) | (code_arr[3] & 0x3f));
        }

        // the last group was padded with '=' and holds one or two bytes
        if (!right1) {
            code_arr[0] = returnToData(str.charAt(i1++));
            code_arr[1] = returnToData(str.charAt(i1++));

            dst[i2++] = (byte) ((code_arr[0] << 2) | ((code_arr[1] >> 4) & 0x03));
            // n % 4 is 3 only when a single '=' was stripped; that means three characters remain
            // and a second byte is recovered.
            if (n % 4 == 3) {
                code_arr[2] = returnToData(str.charAt(i1++));
                dst[i2++] = (byte) ((code_arr[1] << 4) | ((code_arr[2] >> 2) & 0x0f));
            }
        }
        return dst;
    }

    /**
     * Invalid or empty input decodes to an empty array, so this returns "" instead of null. Only a
     * null argument gives null.
     */
    public static String getFromBASE64String(String res) {
        byte[] result = getFromBASE64(res);
        if (result != null)
            try {
                return new String(result, DEFAULT_CHARSET);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        return null;
    }

    public static String toBASE64String(String content) throws IOException {
        if (content == null)
            return null;
        return toBASE64String(content.getBytes(DEFAULT_CHARSET));
    }

    public static String toBASE64String(byte[] contentBytes) {
        if (contentBytes == null)
            return null;

        // NO_WRAP keeps the output on a single line with no line breaks.
        return Base64.encodeToString(contentBytes, Base64.NO_WRAP);
    }

    public static String getStringFromBASE64String(String content) throws UnsupportedEncodingException, Exception {
        if (content == null)
            return null;
        return new String(getBytesFromBASE64String(content), DEFAULT_CHARSET);

    }

    public static byte[] getBytesFromBASE64String(String content) throws IOException {
        // DEFAULT decoding tolerates line breaks but throws IllegalArgumentException on bad
        // padding. Unlike getFromBASE64, it does not return an empty array.
        return Base64.decode(content, Base64.DEFAULT);
    }

    public static byte[] getBytesFromBASE64(InputStream inStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // The stream is read to its end and left open. Its bytes are treated as US-ASCII Base64
        // text.
        return getBytesFromBASE64String(out.toString("US-ASCII"));
    }

    /**
     * Maps a character to its 6-bit value: 'A'→0, 'a'→26, '0'→52, '+'→62. Everything else yields
     * 63, which is correct only for '/'.
     */
    private static char returnToData(char chr) {
        char ret = '\0';

        if ('A' <= chr && chr <= 'Z') {
            ret = (char) (chr - 'A');
        } else if ('a' <= chr && chr <= 'z') {
            ret = (char) (chr - 'a' + 26);
        } else if ('0' <= chr && chr <= '9') {
            ret = (char) (chr - '0' + 52);
        } else if (chr == '+') {
            ret = 62;
        } else {
            ret = 63;
        }
        return ret;
    }
}
