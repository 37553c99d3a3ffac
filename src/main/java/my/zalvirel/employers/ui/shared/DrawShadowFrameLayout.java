/*
 * A FrameLayout that draws a shadow drawable over its children, from a settable top offset down to
 * its bottom edge. The drawable and an on/off default come from styled attributes. onSizeChanged
 * and setShadowTopOffset keep the drawable's bounds current, and draw paints it after the
 * children. setShadowVisible toggles the shadow and can fade it through ShadowAlphaProperty, which
 * writes shadowAlpha and requests a redraw; the fade only reaches the shadow when the drawable is
 * a nine-patch, whose paint alpha draw sets.
 */
package my.zalvirel.employers.ui.shared;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import my.zalvirel.employers.R;

/**
 * A [FrameLayout] that draws a shadow drawable below a configurable top offset. The shadow
 * visibility can be toggled, optionally with a fade animation.
 **/

public class DrawShadowFrameLayout extends FrameLayout {

    /**
     * Shared by all instances; it lets ObjectAnimator read and write shadowAlpha on a given
     * layout.
     */
    private static Property<DrawShadowFrameLayout, Float> shadowAlphaProperty =
            new ShadowAlphaProperty(Float.class,"shadowAlpha");

    /**
     * Distance from the top at which the shadow starts; zero until setShadowTopOffset is called.
     */
    private int shadowTopOffset;

    private Drawable shadowDrawable;
    /**
     * The same object as shadowDrawable when that drawable is a nine-patch, kept so that draw can
     * set its paint alpha; null otherwise.
     */
    private NinePatchDrawable ninePatchShadow;

    private boolean shadowEnabled;
    /**
     * Fraction from 0 to 1 applied as the nine-patch alpha; package-visible so that
     * ShadowAlphaProperty can animate it.
     */
    float shadowAlpha = 1.0f;
    private int width;
    private int height;

    private ObjectAnimator shadowAnimator;

    public DrawShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.DrawShadowFrameLayout, 0, 0);
        // Indices 0 and 1 follow the attribute order in R.styleable.DrawShadowFrameLayout.
        shadowDrawable = typedArray.getDrawable(0);
        if (shadowDrawable != null)
        {
            // The callback lets the drawable ask this view to redraw itself.
            shadowDrawable.setCallback(this);
            if (shadowDrawable instanceof NinePatchDrawable) {
                ninePatchShadow = (NinePatchDrawable) shadowDrawable;
            }
        }
        shadowEnabled = typedArray.getBoolean(1, true);
        // Skips the view's own draw pass when there is nothing to draw.
        setWillNotDraw(!shadowEnabled || shadowDrawable == null);
        typedArray.recycle();
    }

    public DrawShadowFrameLayout(Context context)
    {
        this(context, null, 0);
    }

    public DrawShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        updateShadowBounds();
    }

    private void updateShadowBounds() {
        if (shadowDrawable != null) {
            shadowDrawable.setBounds(0, shadowTopOffset, width, height);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Calling super first draws the children, so the shadow lands on top of them.
        super.draw(canvas);
        if (shadowDrawable != null && shadowEnabled) {
            if (ninePatchShadow != null) {
                // Maps the fraction to 0..255: a shadowAlpha of 0.5 gives (int) 127.5, which is
                // 127.
                ninePatchShadow.getPaint().setAlpha((int) (0xff * shadowAlpha));
            }
            shadowDrawable.draw(canvas);
        }
    }

    public void setShadowTopOffset(int offset) {
        this.shadowTopOffset = offset;
        updateShadowBounds();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setShadowVisible(boolean visible, boolean animate) {
        shadowEnabled = visible;
        // Cancels a running fade so that two animators never write shadowAlpha at the same time.
        if (shadowAnimator != null) {
            shadowAnimator.cancel();
            shadowAnimator = null;
        }
        if (animate && shadowDrawable != null) {
            // Fades from 0 to 1 when showing and from 1 to 0 when hiding, over one second.
            shadowAnimator = ObjectAnimator.ofFloat(this, shadowAlphaProperty,
                    visible ? 0 : 1, visible ? 1 : 0);
            shadowAnimator.setDuration(1000L);
            shadowAnimator.start();
        }
        ViewCompat.postInvalidateOnAnimation(this);
        // Evaluated again after each toggle so that the draw pass is switched back on when the
        // shadow is shown.
        setWillNotDraw(!shadowEnabled || shadowDrawable == null);
    }
}
