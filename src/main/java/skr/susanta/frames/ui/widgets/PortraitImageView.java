package skr.susanta.frames.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.style.ImageViewConfigurer;

import request.RequestBuilder;

/**
 * Image view for a wallpaper poster: its height follows its width in a 2:3 portrait ratio. Over
 * the image it draws an even overlay color, then a vertical gradient over its lower part (behind
 * the text shown there).
 */
public class PortraitImageView extends AppCompatImageView {
    // height = width * PORTRAIT_RATIO
    private static final float PORTRAIT_RATIO = 1.5f;
    // The part of the height, from the bottom, that the gradient covers.
    private static final float GRADIENT_PART = 0.4f;

    private final Paint overlayPaint = new Paint();
    private final Paint gradientPaint = new Paint();
    private int overlayColor = Color.TRANSPARENT;
    private int[] gradientColors;

    public PortraitImageView(Context context) {
        super(context);
    }

    public PortraitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortraitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Color drawn evenly over the whole image; transparent draws nothing. */
    public void setOverlayColor(int color) {
        this.overlayColor = color;
        this.overlayPaint.setColor(color);
        invalidate();
    }

    /** Colors of the gradient from its top to the bottom of the view; null draws no gradient. */
    public void setGradientColors(int[] colors) {
        this.gradientColors = colors != null ? colors.clone() : null;
        updateGradient(getWidth(), getHeight());
        invalidate();
    }

    /** Loads the image at url into this view on the app's image loader; plain gray shows meanwhile or on failure. */
    public void load(String url) {
        RequestBuilder request = new RequestBuilder(getContext(), url);
        new ImageViewConfigurer(new ColorDrawable(Color.GRAY), false, this, false, null).invoke(request);
        request.enqueue();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, Math.round(width * PORTRAIT_RATIO));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (Color.alpha(this.overlayColor) != 0) {
            canvas.drawRect(0, 0, width, height, this.overlayPaint);
        }
        if (this.gradientPaint.getShader() != null) {
            canvas.drawRect(0, height * (1 - GRADIENT_PART), width, height, this.gradientPaint);
        }
    }

    // Builds the gradient shader for the view's size; a gradient needs at least two colors.
    private void updateGradient(int width, int height) {
        int[] colors = this.gradientColors;
        if (colors == null || colors.length < 2 || width <= 0 || height <= 0) {
            this.gradientPaint.setShader(null);
            return;
        }
        float top = height * (1 - GRADIENT_PART);
        this.gradientPaint.setShader(new LinearGradient(0, top, 0, height, colors, null, Shader.TileMode.CLAMP));
    }
}
