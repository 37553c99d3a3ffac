/*
 * An animation property that reads and writes DrawShadowFrameLayout.shadowAlpha for ObjectAnimator
 * and posts a redraw on each write, so that the new alpha appears on the next frame.
 */
package my.zalvirel.employers.ui.shared;

import android.support.v4.view.ViewCompat;
import android.util.Property;

final class ShadowAlphaProperty extends Property<DrawShadowFrameLayout, Float> {
    ShadowAlphaProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public Float get(DrawShadowFrameLayout object) {
        return object.shadowAlpha;
    }

    @Override
    public void set(DrawShadowFrameLayout object, Float value) {
        object.shadowAlpha = value;
        ViewCompat.postInvalidateOnAnimation(object);
    }
}
