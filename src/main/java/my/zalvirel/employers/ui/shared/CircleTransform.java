/*
 * A Glide bitmap transformation that crops the source to its centred square and paints that square
 * as an anti-aliased circle. The requested output size is not used, so the result is as wide as
 * the source's shorter side.
 */
package my.zalvirel.employers.ui.shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super(context);
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Centres the square on the longer axis: a 200x300 source gives size 200, x 0 and y 50.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap of the right size when one is available and otherwise allocates
        // one; ARGB_4444 keeps an alpha channel for the corners outside the circle.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_4444);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The circle fills the square: for size 200 it is centred at (100, 100) with radius 100,
        // and the clamped shader maps source pixels one to one.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    /**
     * Glide uses this id as the cache key for the transformation; it is the same for every
     * instance because the transform takes no parameters.
     */
    @Override public String getId() {
        return getClass().getName();
    }
}
