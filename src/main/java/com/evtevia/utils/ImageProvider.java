/*
 * Stores the context passed to its constructor and does nothing else.
 */
package com.evtevia.utils;

import android.content.Context;

public class ImageProvider {
    private Context context;

    public ImageProvider(Context context) {
        this.context = context;
    }
}
