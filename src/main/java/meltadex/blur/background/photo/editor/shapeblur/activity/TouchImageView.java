/*
 * Draws a shape cut-out over a photo that the user can move, resize and rotate. Inside the shape
 * the photo shows through the paint's shader. Everywhere else the blurred copy shows, or the photo
 * itself when blurBackground is false, and an optional vector outline is drawn on top. resetShape
 * must run before anything is painted, since it builds the shaders, paint, canvases and alpha
 * masks from the static bitmaps and shape table in ShapeBlurActivity. The touch, scale and rotate
 * handlers only change shapeCenter, shapeSize/shapeBitmap and shapeRotation, and the touch
 * listener then invalidates. onDraw rebuilds the composite from those fields, using the
 * imageMatrix values that onMeasure caches in matrixValues.
 */
package meltadex.blur.background.photo.editor.shapeblur.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import meltadex.blur.background.photo.editor.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.RotationGestureDetector;
import unnamed.SvgImage;
import unnamed.SvgImageParser;

public class TouchImageView extends ImageView {
    /**
     * Paint used to draw the mask onto the result; its shader fills the shape's opaque pixels with
     * the photo.
     */
    public Paint shapePaint;
    public Shader originalShader;
    public Shader blurShader;
    // 18 of the reversed shape lists is a_7, the mask that matches borderResource b_7
    public int styleIndex = 0, shapeIndex = 18;
    public Context context;
    /**
     * This holds the shape mask, not the photo; the photo is ShapeBlurActivity.originalBitmap.
     */
    public Bitmap originalBitmap;
    /**
     * A fresh copy of the background made on every draw, with the shape painted into it and then
     * shown through setImageBitmap.
     */
    public Bitmap resultBitmap;
    /**
     * Image-sized ALPHA_8 mask, reallocated on each draw, into which the scaled and rotated shape
     * is drawn.
     */
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Canvas imageCanvas;
    public Bitmap shapeBitmap;
    public Bitmap borderBitmap;
    public Canvas tempCanvas;
    /**
     * Maps shape-bitmap pixels into image pixels: scale, then rotate about the scaled shape's
     * centre, then translate to shapeCenter.
     */
    public Matrix shapeMatrix;
    /**
     * View matrix that fits the photo into the view; onMeasure sets it.
     */
    public Matrix imageMatrix;
    public int viewWidth;
    public int viewHeight;
    /**
     * Width and height of the fitted photo in view pixels, used by clampTranslation.
     */
    public float contentWidth;
    public float contentHeight;
    /**
     * Image pixels per view pixel. A shape shapeSize pixels wide is multiplied by this so it
     * covers the same screen area on the full-size image.
     */
    public float scale;
    public int lastHeight;
    public int scaleValue;
    /**
     * Display density, used by decodeScaledBitmap to turn dp sizes into pixels.
     */
    public float dp;
    /**
     * Edge length of the square shape mask; a pinch keeps it between 100 and 1200.
     */
    public int shapeSize;
    /**
     * Previous single-finger touch point, or null when no drag is in progress.
     */
    public PointF last;
    /**
     * Shape centre in view coordinates. The far-off start value keeps it off-screen until the
     * first onDraw copies origin into it, and onMeasure sets origin to the view centre.
     */
    public PointF shapeCenter = new PointF(-5000.0f, -5000.0f);
    public PointF origin = new PointF(-5000.0f, -5000.0f);
    /**
     * Cached imageMatrix values: indexes 0 and 4 are the x and y scale, and indexes 2 and 5 the x
     * and y translation.
     */
    public float[] matrixValues;
    public ScaleGestureDetector scaleDetector;
    public RotationGestureDetector rotator;
    /**
     * Accumulated rotation in degrees, applied to both the mask and the outline.
     */
    public float shapeRotation = 0;
    /**
     * onMeasure refits the photo only while this is 1.
     */
    public float zoom = 1;
    public boolean blurBackground = true;
    public boolean dragging = false;
    public int blurRadius = 25;
    /**
     * Set by the first onDraw so the shape is centred only once.
     */
    public boolean initialized;
    public int selectedLayer;

    /**
     * Raw vector resource drawn by decodeScaledBitmap as an outline while the border checkbox is
     * ticked.
     */
    public int borderResource = R.raw.b_7;

    /**
     * Both constructors run the same setup and enable the drawing cache.
     */
    public TouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
        setDrawingCacheEnabled(true);
    }

    public TouchImageView(Context context) {
        super(context);
        init(context);
        setDrawingCacheEnabled(true);
    }

    public final void init(Context viewContext) {
        super.setClickable(true);
        this.context = viewContext;
        this.dp = viewContext.getResources().getDisplayMetrics().density;
        this.scaleDetector = new ScaleGestureDetector(viewContext, new ScaleListener());
        this.rotator = new RotationGestureDetector(viewContext, new RotateListener());
        this.imageMatrix = new Matrix();
        this.matrixValues = new float[9];
        setImageMatrix(this.imageMatrix);
        // MATRIX scale type makes the view honour imageMatrix instead of fitting the drawable
        // itself.
        setScaleType(ImageView.ScaleType.MATRIX);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int pointerCount = motionEvent.getPointerCount();
                // Both detectors see every event, so one two-finger gesture can pinch and twist at
                // the same time.
                TouchImageView.this.scaleDetector.onTouchEvent(motionEvent);
                TouchImageView.this.rotator.onTouchEvent(motionEvent);
                PointF touchPoint = new PointF(motionEvent.getX(), motionEvent.getY());
                // A drag moves the shape by the delta from the previous event. last is cleared on
                // a second finger or on ACTION_UP, so the next touch starts a new drag instead
                // of jumping.
                if (pointerCount == 1) {
                    // single finger drags the shape
                    if (TouchImageView.this.last != null) {
                        // Example: last (100,200) and a touch at (130,190) move the centre by
                        // (+30,-10).
                        TouchImageView.this.shapeCenter.x += touchPoint.x - TouchImageView.this.last.x;
                        TouchImageView.this.shapeCenter.y += touchPoint.y - TouchImageView.this.last.y;
                    }
                    TouchImageView.this.last = new PointF(touchPoint.x, touchPoint.y);
                } else {
                    TouchImageView.this.last = null;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    TouchImageView.this.last = null;
                }
                TouchImageView.this.invalidate();
                return true;
            }
        });
    }

    /**
     * Rebuilds drawing state for the current style and shape, and resets rotation to 0 and
     * blurBackground to true. ShapeBlurActivity's bitmaps, image size and shape table must already
     * be set.
     */
    public void resetShape(){
        // CLAMP repeats edge pixels wherever the mask reaches past the photo.
        originalShader = new BitmapShader(ShapeBlurActivity.originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        blurShader = new BitmapShader(ShapeBlurActivity.blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setShader(originalShader);

        // A shapeIndex of -1 falls back to the style's first shape. Two ALPHA_8 copies are
        // decoded: shapeBitmap is the mask in use, and originalBitmap stays unscaled so onScale
        // always resamples from full detail.
        if(shapeIndex != -1) {
            // Only the alpha channel is kept; the shape's own colours are dropped.
            shapeBitmap = BitmapFactory.decodeResource(this.getResources(), ShapeBlurActivity.shapeOverlayDrawables[styleIndex][shapeIndex]).copy(Bitmap.Config.ALPHA_8, true);
            originalBitmap = BitmapFactory.decodeResource(this.getResources(), ShapeBlurActivity.shapeOverlayDrawables[styleIndex][shapeIndex]).copy(Bitmap.Config.ALPHA_8, true);
        } else {
            shapeBitmap = BitmapFactory.decodeResource(this.getResources(), ShapeBlurActivity.shapeOverlayDrawables[styleIndex][0]).copy(Bitmap.Config.ALPHA_8, true);
            originalBitmap = BitmapFactory.decodeResource(this.getResources(), ShapeBlurActivity.shapeOverlayDrawables[styleIndex][0]).copy(Bitmap.Config.ALPHA_8, true);
        }

        // shapeSize starts at the decoded width, and onScale treats the shape as square (size x
        // size).
        shapeSize = shapeBitmap.getWidth();
        new Canvas(maskBitmap);
        shapeRotation = 0;
        blurBackground = true;
        imageCanvas = new Canvas();
        maskCanvas = new Canvas();
        shapeMatrix = new Matrix();
        // scale compares the photo's longer side with the screen: width against screen width for a
        // landscape photo, otherwise height against this view's height. Example: a 4000x3000 photo
        // on a 1080-wide screen gives about 3.7.
        if (ShapeBlurActivity.imageWidth > ShapeBlurActivity.imageHeight) {
            scale = (float) ShapeBlurActivity.imageWidth / ShapeBlurActivity.screenWidth;
        } else {
            scale = (float) ShapeBlurActivity.imageHeight / (float) ShapeBlurActivity.touchImageView.getHeight();
        }
    }

    /**
     * Moves the shape back to the view centre set in onMeasure.
     */
    public void resetTranslation() {
        shapeCenter.set(origin);
    }

    /**
     * Renders the vector resource into a square ARGB bitmap of size dp, rotated by shapeRotation.
     * It returns null if parsing, allocation or drawing fails, and onDraw then stops before
     * showing the frame.
     */
    public Bitmap decodeScaledBitmap(Resources resources, int resId, int size) {
        try {
            // Example: size 300 at density 2 gives a 600-pixel square.
            int pixelSize = (int) (size * dp);
            SvgImageParser parser = new SvgImageParser();
            InputStream svgStream = resources.openRawResource(resId);
            SvgImage svgImage;
            try {
                svgImage = parser.parse(svgStream, true);
            } finally {
                try {
                    svgStream.close();
                } catch (IOException ignored) {
                }
            }
            Bitmap outline = Bitmap.createBitmap(pixelSize, pixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outline);
            canvas.save();
            float sizeF = pixelSize;
            canvas.rotate(shapeRotation, (sizeF / 2.0f) / dp, (sizeF / 2.0f) / dp);
            // the vector shapes are drawn on a 370dp reference size
            canvas.scale(sizeF / (370.0f * dp), sizeF / (370.0f * dp));
            svgImage.draw(canvas);
            canvas.restore();
            return outline;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) {
            resetTranslation();
            initialized = true;
        }
        // The bitmaps are static and outlive an earlier editor; this view draws once resetShape ran.
        if (ShapeBlurActivity.originalBitmap != null && this.shapePaint != null) {
            try {
                if (!this.blurBackground) {
                    // A new full-size copy is made each draw, so the previous shape position does
                    // not remain in the image.
                    this.resultBitmap = ShapeBlurActivity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    this.resultBitmap = ShapeBlurActivity.blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                this.imageCanvas.setBitmap(this.resultBitmap);
                // The mask starts empty each time, so only the current shape position is opaque.
                maskBitmap = Bitmap.createBitmap(ShapeBlurActivity.imageWidth, ShapeBlurActivity.imageHeight, Bitmap.Config.ALPHA_8);

                this.maskCanvas.setBitmap(maskBitmap);
            } catch (Exception ignored) {
            }
            this.shapeMatrix = new Matrix();
            // Order matters: scaling first lets the rotation pivot on the centre of the
            // already-scaled shape, before the final move.
            this.shapeMatrix.setScale(this.scale, this.scale);
            this.shapeMatrix.postRotate(this.shapeRotation, (this.shapeSize * this.scale) / 2.0f, (this.shapeSize * this.scale) / 2.0f);
            PointF position = this.shapeCenter;
            float[] values = this.matrixValues;
            // Converts the view-space centre into image space by undoing imageMatrix ((x -
            // translateX) / scaleX), then subtracts half the scaled shape so the shape is centred
            // on it. Example: x 540, translate 0 and scale 0.36 give 1500; shape 300 at scale 2.78
            // gives 1500 - 417 = 1083.
            this.shapeMatrix.postTranslate(((position.x - values[2]) / values[0]) - ((this.shapeSize * this.scale) / 2.0f), ((position.y - values[5]) / values[4]) - ((this.shapeSize * this.scale) / 2.0f));
            // draw the shape as an alpha mask, then paint the shader through it
            this.maskCanvas.drawBitmap(this.shapeBitmap, this.shapeMatrix, null);
            this.imageCanvas.drawBitmap(maskBitmap, 0.0f, 0.0f, this.shapePaint);
            if (ShapeBlurActivity.borderCheckBox.isChecked()) {
                try {
                    // The outline is parsed and rendered again on every draw while the box is
                    // ticked.
                    this.borderBitmap = decodeScaledBitmap(this.context.getResources(), this.borderResource, (int) (this.scale * shapeSize));
                    if (this.borderBitmap == null) {
                        // Returning here skips setImageBitmap, so the view keeps the image it
                        // showed before.
                        return;
                    }
                    this.shapeMatrix = new Matrix();
                    // Only a translation, since decodeScaledBitmap has already rotated the
                    // outline.
                    this.shapeMatrix.postTranslate(((position.x - values[2]) / values[0]) - ((shapeSize * this.scale) / 2.0f), ((position.y - values[5]) / values[4]) - ((shapeSize * this.scale) / 2.0f));
                    this.imageCanvas.drawBitmap(this.borderBitmap, this.shapeMatrix, null);
                } catch (OutOfMemoryError ignored) {
                    return;
                }
            }
            if (this.resultBitmap != null) {
                // The composite becomes this view's drawable, which the super.onDraw call at the
                // top of this method paints.
                setImageBitmap(this.resultBitmap);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (!(this.lastHeight == this.viewWidth && this.lastHeight == this.viewHeight) && this.viewWidth != 0 && this.viewHeight != 0) {
            this.lastHeight = this.viewHeight;
            if (this.zoom == 1.0f) {
                Drawable drawable = getDrawable();
                // With no drawable of known size there is nothing to fit, and matrixValues is left
                // as it was.
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                    return;
                }
                float originalWidth = drawable.getIntrinsicWidth();
                float originalHeight = drawable.getIntrinsicHeight();
                float widthRatio = this.viewWidth / originalWidth;
                // The smaller ratio keeps the whole photo visible. Example: a 1000x2000 drawable
                // in a 1080x1500 view gives min(1.08, 0.75) = 0.75, with offsets (1080 - 750) / 2
                // = 165 and 0.
                float min = Math.min(widthRatio, this.viewHeight / originalHeight);
                this.imageMatrix.setScale(min, min);
                float offsetY = (this.viewHeight - (originalHeight * min)) / 2.0f;
                float offsetX = (this.viewWidth - (min * originalWidth)) / 2.0f;
                this.imageMatrix.postTranslate(offsetX, offsetY);
                // The photo's displayed size, 750 x 1500 in the example above.
                this.contentWidth = this.viewWidth - (offsetX * 2.0f);
                this.contentHeight = this.viewHeight - (2.0f * offsetY);
                // Integer division: odd view sizes put the centre half a pixel low.
                this.origin = new PointF(this.viewWidth / 2, this.viewHeight / 2);
                setImageMatrix(this.imageMatrix);
            }
            clampTranslation();
            this.imageMatrix.getValues(this.matrixValues);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Pinch resizes the shape. onScaleBegin seeds a running size, and each onScale multiplies it
     * by the step factor, clamps it to 100–1200 and rescales the mask from originalBitmap.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /** The size before rounding, so that slow pinches of under a pixel per event add up. */
        private float exactShapeSize;

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Example: 400 with factor 1.05 becomes 420, and 1180 with factor 1.1 would be 1298,
            // so it is clamped to 1200.
            exactShapeSize *= scaleGestureDetector.getScaleFactor();
            if (exactShapeSize < 100) {
                exactShapeSize = 100;
            } else if (exactShapeSize > 1200) {
                exactShapeSize = 1200;
            }
            TouchImageView.this.shapeSize = Math.round(exactShapeSize);
            TouchImageView.this.shapeBitmap = Bitmap.createScaledBitmap(TouchImageView.this.originalBitmap, TouchImageView.this.shapeSize, TouchImageView.this.shapeSize, true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            exactShapeSize = TouchImageView.this.shapeSize;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        }
    }

    /**
     * The next onDraw rotates both the mask and the outline by the new total.
     */
    public class RotateListener extends RotationGestureDetector.SimpleOnRotationListener {
        @Override
        public boolean onRotate(RotationGestureDetector detector) {
            // The change in span angle between events, converted from radians to degrees and
            // added, so the shape turns with the fingers. The total is not wrapped.
            TouchImageView.this.shapeRotation += (float) (((Math.atan2(detector.currentSpanY, detector.currentSpanX) - Math.atan2(detector.previousSpanY, detector.previousSpanX)) * 180.0d) / Math.PI);
            return true;
        }
    }

    /**
     * Shifts imageMatrix so the photo stays inside the view when smaller, or covers it when
     * larger. onMeasure reads the values again afterwards.
     */
    public void clampTranslation() {
        this.imageMatrix.getValues(this.matrixValues);
        float correctionX = clampOffset(this.matrixValues[2], this.viewWidth, this.contentWidth * this.zoom);
        float correctionY = clampOffset(this.matrixValues[5], this.viewHeight, this.contentHeight * this.zoom);
        if (!(correctionX == 0.0f && correctionY == 0.0f)) {
            this.imageMatrix.postTranslate(correctionX, correctionY);
        }
    }

    /**
     * Returns the shift that brings offset into [min, max], or 0 if it is already inside. Content
     * no larger than the view may sit anywhere in [0, viewSize - contentSize], and larger content
     * must stay in [viewSize - contentSize, 0]. Example: view 1080, content 1500 and offset 50
     * give range [-420, 0], so it returns -50.
     */
    public float clampOffset(float offset, float viewSize, float contentSize) {
        float minOffset = 0.0f;
        float maxOffset = 0.0f;
        if (contentSize <= viewSize) {
            maxOffset = viewSize - contentSize;
        } else {
            minOffset = viewSize - contentSize;
        }
        if (offset < minOffset) {
            return (-offset) + minOffset;
        }
        return offset > maxOffset ? (-offset) + maxOffset : 0.0f;
    }

}
