package meltadex.blur.background.photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The brush editor's canvas. It shows drawingBitmap, a copy of the blurred image, fitted to the
 * view and scaled by zoomScale. In touch mode 0 a drag paints sourceBitmap (the original in colour
 * mode, the blur in gray mode) back under a round brush; each finished stroke is kept as an undo
 * snapshot. In touch mode 1 a pinch zooms and a drag pans.
 */
public class TouchImageView extends ImageView {
    /** Radius of the blur, 1..25. */
    public int blurRadius = 25;
    /** Brush radius in view pixels at zoom 1; on screen it is brushRadius * zoomScale. */
    public float brushRadius = 50;
    public float zoomScale = 1f;
    /** 0 draws, 1 zooms and pans. */
    public int touchMode = 0;
    public boolean colorMode = true;
    /** What the brush paints back: MainActivity.originalBitmap or MainActivity.blurredBitmap. */
    public Bitmap sourceBitmap;
    public Bitmap drawingBitmap;
    public Canvas drawingCanvas;
    /** Number of the newest snapshot, workDirPath/canvasLog{logIndex}.jpg. */
    public int logIndex = 0;

    public Matrix matrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    /** The brush's pixels: sourceBitmap at the drawing's size. */
    public int[] sourcePixels;
    public PointF last;
    /** Where the brush touches, in view coordinates, while a stroke is drawn; null otherwise. */
    public PointF brushPoint;
    public Paint cursorPaint;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public final void init(Context viewContext) {
        setScaleType(ImageView.ScaleType.MATRIX);
        setImageMatrix(matrix);
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(2 * viewContext.getResources().getDisplayMetrics().density);
        cursorPaint.setColor(Color.WHITE);
        scaleDetector = new ScaleGestureDetector(viewContext, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                zoomScale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                refresh();
                return true;
            }
        });
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (drawingBitmap == null)
                    return false;
                if (touchMode == 1)
                    zoomAndPan(event);
                else
                    draw(event);
                return true;
            }
        });
    }

    /**
     * Starts the drawing over: a mutable copy of the blurred image, the brush source for the
     * current mode, and snapshot 0.
     */
    public void initDrawing() {
        drawingBitmap = MainActivity.blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawingCanvas = new Canvas(drawingBitmap);
        setImageBitmap(drawingBitmap);
        sourceBitmap = colorMode ? MainActivity.originalBitmap : MainActivity.blurredBitmap;
        updateSource();
        applySource();
        logIndex = 0;
        saveSnapshot();
    }

    /** Brings sourceBitmap to the drawing's size. */
    public void updateSource() {
        if (sourceBitmap.getWidth() != drawingBitmap.getWidth() || sourceBitmap.getHeight() != drawingBitmap.getHeight())
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, drawingBitmap.getWidth(), drawingBitmap.getHeight(), true);
    }

    /** Puts sourceBitmap's pixels on the brush. */
    public void applySource() {
        sourcePixels = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
        sourceBitmap.getPixels(sourcePixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }

    /** Scale that fits the whole image in the view at zoom 1. */
    public float fitScale() {
        if (drawingBitmap == null || getWidth() == 0 || getHeight() == 0)
            return 1f;
        return Math.min(getWidth() / (float) drawingBitmap.getWidth(), getHeight() / (float) drawingBitmap.getHeight());
    }

    /** Scales the image to fitScale * zoomScale about the view's centre. */
    public void applyScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        float factor = fitScale() * zoomScale / values[Matrix.MSCALE_X];
        matrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    /** Moves the image to the middle of the view. */
    public void centerImage() {
        if (drawingBitmap == null)
            return;
        RectF bounds = new RectF(0, 0, drawingBitmap.getWidth(), drawingBitmap.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(getWidth() / 2f - bounds.centerX(), getHeight() / 2f - bounds.centerY());
        setImageMatrix(matrix);
    }

    public void refresh() {
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        applyScale();
        centerImage();
    }

    public void zoomAndPan(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        PointF point = new PointF(event.getX(), event.getY());
        // One finger pans; a second finger belongs to the pinch, and the pan starts afresh after it.
        if (event.getPointerCount() == 1 && event.getActionMasked() != MotionEvent.ACTION_UP) {
            if (last != null)
                matrix.postTranslate(point.x - last.x, point.y - last.y);
            last = point;
        } else {
            last = null;
        }
        refresh();
    }

    public void draw(MotionEvent event) {
        // The brush works above the finger by the offset bar's progress, so the finger does not
        // hide it.
        PointF point = new PointF(event.getX(), event.getY() - MainActivity.offsetBar.getProgress());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                paintLine(point, point);
                brushPoint = point;
                break;
            case MotionEvent.ACTION_MOVE:
                if (brushPoint != null)
                    paintLine(brushPoint, point);
                brushPoint = point;
                break;
            case MotionEvent.ACTION_UP:
                if (brushPoint != null) {
                    brushPoint = null;
                    logIndex++;
                    saveSnapshot();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                brushPoint = null;
                break;
        }
        invalidate();
    }

    /** Paints the source under the brush along the line from one view point to another. */
    public void paintLine(PointF from, PointF to) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] points = {from.x, from.y, to.x, to.y};
        inverse.mapPoints(points);
        float radius = inverse.mapRadius(brushRadius * zoomScale);
        float length = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        int steps = (int) Math.ceil(length / Math.max(1f, radius / 4));
        for (int i = 0; i <= steps; i++) {
            float t = steps == 0 ? 0 : i / (float) steps;
            paintDab(points[0] + (points[2] - points[0]) * t, points[1] + (points[3] - points[1]) * t, radius);
        }
    }

    /** Copies the source's pixels within radius of (x, y), in image pixels, into the drawing. */
    public void paintDab(float x, float y, float radius) {
        int width = drawingBitmap.getWidth();
        int left = Math.max(0, (int) Math.floor(x - radius));
        int top = Math.max(0, (int) Math.floor(y - radius));
        int right = Math.min(width, (int) Math.ceil(x + radius) + 1);
        int bottom = Math.min(drawingBitmap.getHeight(), (int) Math.ceil(y + radius) + 1);
        if (left >= right || top >= bottom)
            return;
        int dabWidth = right - left;
        int[] pixels = new int[dabWidth * (bottom - top)];
        drawingBitmap.getPixels(pixels, 0, dabWidth, left, top, dabWidth, bottom - top);
        for (int row = top; row < bottom; row++)
            for (int column = left; column < right; column++) {
                float dx = column + 0.5f - x, dy = row + 0.5f - y;
                if (dx * dx + dy * dy <= radius * radius)
                    pixels[(row - top) * dabWidth + column - left] = sourcePixels[row * width + column];
            }
        drawingBitmap.setPixels(pixels, 0, dabWidth, left, top, dabWidth, bottom - top);
    }

    /** Writes the drawing as snapshot logIndex, which undo reads back. */
    public void saveSnapshot() {
        try (FileOutputStream out = new FileOutputStream(MainActivity.workDirPath + "/canvasLog" + logIndex + ".jpg")) {
            drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("TouchImageView", "snapshot " + logIndex + " not saved", e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Outlines the brush while a stroke is drawn.
        if (brushPoint != null)
            canvas.drawCircle(brushPoint.x, brushPoint.y, brushRadius * zoomScale, cursorPaint);
    }
}
