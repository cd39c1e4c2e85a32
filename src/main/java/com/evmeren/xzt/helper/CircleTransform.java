/*
 * Crops a bitmap to its centred square, then paints that square through a shader onto a new
 * bitmap, so only a filled circle shows, with an optional stroked ring on top. The source and the
 * intermediate bitmaps are recycled, so the caller gets a new bitmap.
 */
package com.evmeren.xzt.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆形裁剪：取图片中间的正方形裁成圆，可选一圈给定宽度（px）和颜色的边框。
 */
public class CircleTransform implements Transformation {
    private final int borderWidth;
    private final int borderColor;

    public CircleTransform() {
        this(0, 0);
    }

    public CircleTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 300×200 image, size is 200 and x is 50, trimming equal margins from the longer
        // side.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the square covers all of it; recycling it
        // then would destroy the bitmap still being drawn.
        if (squared != source) {
            source.recycle();
        }

        Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(size, size, config);
        Canvas canvas = new Canvas(result);
        float r = size / 2f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(r, r, r, paint);

        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // whole ring inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }

        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        // The key includes both border settings, so Picasso caches results with different borders
        // separately.
        return "circle(" + borderWidth + "," + borderColor + ")";
    }
}
