package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a two-finger twist. The span is the vector from the first finger to the second, in view
 * pixels (y grows downwards); on each move with two fingers down the listener gets the previous and
 * the current span, so the turn between them is the change of the span's angle.
 */
public class RotationGestureDetector {
    public final Context context;
    public final SimpleOnRotationListener listener;
    public float currentSpanX;
    public float currentSpanY;
    public float previousSpanX;
    public float previousSpanY;
    public boolean inProgress;

    public RotationGestureDetector(Context context, SimpleOnRotationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    setSpan(event);
                    previousSpanX = currentSpanX;
                    previousSpanY = currentSpanY;
                    inProgress = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    setSpan(event);
                    listener.onRotate(this);
                    previousSpanX = currentSpanX;
                    previousSpanY = currentSpanY;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
        }
        return true;
    }

    private void setSpan(MotionEvent event) {
        currentSpanX = event.getX(1) - event.getX(0);
        currentSpanY = event.getY(1) - event.getY(0);
    }

    public static class SimpleOnRotationListener {
        public boolean onRotate(RotationGestureDetector detector) {
            return false;
        }
    }
}
