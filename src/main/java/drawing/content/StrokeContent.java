/*
 * Draws an animated stroke for a drawing layer: cap, join, miter limit, width, dash and opacity go
 * to the base stroke content, while the color comes from this class's own keyframe animation
 * registered on the layer. A color filter can be attached later through a value callback, which
 * adds a second animation to the layer. draw puts both on the shared paint before the base class
 * draws.
 */
package drawing.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import animation.ParcelableWrapper;
import keyframe.IntegerKeyframeAnimation;
import keyframe.ValueCallbackAnimation;
import layer.BaseLayer;
import model.StrokeData;
import render.AnimatedDrawable;
import render.PropertyKeys;

public final class StrokeContent extends BaseStrokeContent {
    public final boolean hidden;
    public final BaseLayer animationHost;
    public final String name;
    public final IntegerKeyframeAnimation colorAnimation;

    public ValueCallbackAnimation colorFilterAnimation;

    public StrokeContent(AnimatedDrawable drawable,
                         BaseLayer layer,
                         StrokeData stroke) {
        // Cap and join are picked from enum ordinals, so the mappings below depend on the order of
        // those enum constants.
        super(
                drawable,
                layer,
                toPaintCap(
                        stroke.lineCapType.ordinal()
                ),
                toPaintJoin(
                        stroke.lineJoinType.ordinal()
                ),
                stroke.miterLimit,
                stroke.opacity,
                stroke.width,
                stroke.dashPattern,
                stroke.dashOffset
        );

        this.animationHost = layer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        // Listening lets color keyframes notify this content, and registering the animation on the
        // layer ties it to the layer's other animations.
        this.colorAnimation = (IntegerKeyframeAnimation) stroke.color.createAnimation();
        colorAnimation.addUpdateListener(this);

        layer.addAnimation(colorAnimation);
    }

    @Override
    public void addValueCallback(
            ParcelableWrapper callback,
            Object property
    ) {
        super.addValueCallback(callback, property);

        // Keys are matched by identity, so only those exact key objects are recognized.
        if (property == PropertyKeys.COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == PropertyKeys.COLOR_FILTER) {
            final BaseLayer layer = this.animationHost;

            // The previous filter animation is taken off the layer before being replaced, so this
            // content keeps at most one registered.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            // A null callback only drops the filter animation; it does not clear a filter already
            // on the paint.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(callback, null);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    // Maps the line cap type's ordinal to a paint cap.
    private static Paint.Cap toPaintCap(int ordinal) {
        // Ordinal 0 gives BUTT and 1 gives ROUND; every other ordinal gives SQUARE.
        switch (ordinal) {
            case 0:
                return Paint.Cap.BUTT;
            case 1:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    // Maps the line join type's ordinal to a paint join; unknown values give null.
    private static Paint.Join toPaintJoin(int ordinal) {
        // An ordinal of 3 or more yields null, which is passed to the base constructor as the
        // join.
        switch (ordinal) {
            case 0:
                return Paint.Join.MITER;
            case 1:
                return Paint.Join.ROUND;
            case 2:
                return Paint.Join.BEVEL;
            default:
                return null;
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, not even through the base class.
        if (hidden) {
            return;
        }

        // The color is read for the animation's current start and end progress.
        int color = colorAnimation.getIntValue(
                colorAnimation.getStartProgress(),
                colorAnimation.getEndProgress()
        );

        this.paint.setColor(color);

        // Without a filter animation the paint keeps whatever color filter it already has,
        // including one set by an earlier draw.
        if (this.colorFilterAnimation != null) {
            this.paint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
        }

        // Color and filter are set first because the base draw uses this same inherited paint.
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
