package meltadex.blur.background.photo.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the brush: a circle of the brush's radius in the middle of the view, shown while the
 * width bar is dragged.
 */
public class BrushView extends View {
    /** True while the preview shows the brush size, false while it shows the blurriness. */
    public boolean sizePreview = true;
    public Circle shape = new Circle();

    public BrushView(Context context) {
        super(context);
    }

    public BrushView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setShapeRadiusRatio(float radius) {
        shape.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The brush shows on screen at its radius times the zoom, and so does its preview.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, shape.radius * MainActivity.canvasView.zoomScale, shape.paint);
    }

    /** The circle the preview draws, with its paint. */
    public static class Circle {
        public float radius;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Circle() {
            paint.setColor(Color.WHITE);
        }
    }
}
