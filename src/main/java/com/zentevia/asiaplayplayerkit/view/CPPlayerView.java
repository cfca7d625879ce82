/*
 * Extends the Media3 PlayerView with helpers for sizing and styling subtitles and an option to
 * mark the video surface secure. The constructors read a secure_on_surface attribute from XML and
 * pass it to setSecure. The subtitle setters act on the SubtitleView that PlayerView supplies and
 * do nothing when there is none. The font scale and caption style are also kept in fields, so the
 * getters can report what was last applied.
 */
package com.zentevia.asiaplayplayerkit.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.zentevia.asiaplayplayerkit.R;

import androidx.media3.ui.CaptionStyleCompat;

public class CPPlayerView extends PlayerView {
    /**
     * Multiplier last applied by setSubtitleFontScale; it stays 1 until a subtitle view accepts a
     * new scale.
     */
    private float subtitleFontScale = 1;
    /**
     * Style last applied to the subtitle view; null until setSubtitleStyle succeeds, and filled
     * lazily by getSubtitleStyle.
     */
    private CaptionStyleCompat captionStyle = null;

    public CPPlayerView(Context context) {
        super(context);
        initByAttributes(context, null, 0, 0);
    }

    public CPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initByAttributes(context, attrs, 0, 0);
    }

    public CPPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initByAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initByAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Resources.Theme theme = context.getTheme();
        // Resolves the CPPlayerView attributes from the XML set, the given default style and the
        // theme; with a null set, as in code construction, only style and theme values can apply.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CPPlayerView, defStyleAttr, defStyleRes);
        int styleCount = typedArray.getIndexCount();
        // Walks only the attributes that actually have a value, so setSecure is called only when
        // secure_on_surface is given.
        for (int i = 0; i < styleCount; i++) {
            int attr = typedArray.getIndex(i);

            if (attr == R.styleable.CPPlayerView_secure_on_surface) {
                setSecure(typedArray.getBoolean(R.styleable.CPPlayerView_secure_on_surface, false));
            }
        }
        // Hands the TypedArray back to the framework; it must not be read after this.
        typedArray.recycle();
    }

    public float getSubtitleFontScale() {
        return subtitleFontScale;
    }

    public CaptionStyleCompat getSubtitleStyle() {
        // Lazily applies a default style: white text, transparent background and window, edge type
        // 0 and a transparent edge. When there is no subtitle view the overload does not store it,
        // so null is returned.
        if (captionStyle == null) {
            setSubtitleStyle(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, 0, Color.TRANSPARENT);
        }
        return captionStyle;
    }

    public void setSecure(boolean secureOnSurface) {
        View videoSurfaceView = getVideoSurfaceView();
        // Only a SurfaceView can be marked secure; any other surface type is left as it is.
        if (videoSurfaceView != null && videoSurfaceView instanceof SurfaceView) {
            ((SurfaceView) videoSurfaceView).setSecure(secureOnSurface);
        }
    }

    public void setSubtitleFontScale(float subtitleFontScale) {
        SubtitleView subtitleView = getSubtitleView();
        // Without a subtitle view the call returns before the field update, so
        // getSubtitleFontScale keeps the previous scale.
        if (subtitleView == null) return;
        if (subtitleView != null) {
            /**
             * sets the captions text size to that specified by fractionOfHeight of the view, to ensure captions remain proportional to the displayed video size.
             */
            float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;
            // fractional text size type
            int sizeUnit = 0;
            // The scale multiplies the default fraction of the view height; for example, 1.5 gives
            // 0.0533 × 1.5 ≈ 0.080.
            float size = DEFAULT_TEXT_SIZE_FRACTION * subtitleFontScale;
            subtitleView.setFractionalTextSize(size);
        }
        this.subtitleFontScale = subtitleFontScale;
    }

    public void setSubtitleTextSize(float textSize) {
        SubtitleView subtitleView = getSubtitleView();
        if (subtitleView != null) {
            Context context = subtitleView.getContext();
            Resources resources = context == null ? Resources.getSystem() : context.getResources();
            // Treats textSize as sp and converts it to pixels with the display metrics of the
            // subtitle view's resources, falling back to system resources when the view has no
            // context.
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, resources.getDisplayMetrics());
            // absolute text size type
            int sizeUnit = 2;
            // Sets a fixed pixel size, which replaces any fractional size set by
            // setSubtitleFontScale; subtitleFontScale itself is not changed.
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setSubtitleStyle(CaptionStyleCompat captionStyle) {
        SubtitleView subtitleView = getSubtitleView();
        // The style is stored only after it has been applied, so the field mirrors what the view
        // shows.
        if (subtitleView != null) {
            subtitleView.setStyle(captionStyle);
            this.captionStyle = captionStyle;
        }
    }

    public void setSubtitleStyle(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor) {
        // Wraps the colours in a CaptionStyleCompat with no typeface and applies it through the
        // overload above.
        setSubtitleStyle(new CaptionStyleCompat(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor, null));
    }
}
