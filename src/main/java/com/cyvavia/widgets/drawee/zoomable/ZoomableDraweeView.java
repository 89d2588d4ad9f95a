/*
 * A touch reaches onTouchEvent, which first refreshes the picture's bounds from the hierarchy and
 * then hands the event to ScaleController. The controller sends pinches through a
 * ScaleGestureDetector and follows one-finger moves for panning. Both edit one shared Matrix, pull
 * the picture back over the view bounds set in onSizeChanged, and call back onTransformChanged.
 * That callback invalidates the view so that onDraw applies the matrix.
 */
package com.cyvavia.widgets.drawee.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee view whose picture zooms with two fingers (up to three times) and moves with one while
 * zoomed. The picture is drawn through the controller's transform.
 */
public class ZoomableDraweeView extends SimpleDraweeView implements ZoomableController.Listener {

    /**
     * Always a ScaleController; its matrix is the one onDraw applies and setImageUri resets.
     */
    private final ZoomableController zoomableController;
    /**
     * Reused buffer, refilled on every touch so clamping uses the picture's current bounds.
     */
    private final RectF imageBounds = new RectF();

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomableController = new ScaleController(context);
        // changed() calls the listener without a null check, so it is set here before any touch
        // can arrive.
        zoomableController.setListener(this);
    }

    /**
     * Shows the picture at the given URI, unzoomed.
     */
    public void setImageUri(String uri) {
        // The matrix returns to identity, so the new picture starts at scale 1 with no pan.
        zoomableController.getTransform().reset();
        setImageURI(uri);
    }

    @Override
    public void onTransformChanged(Matrix transform) {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clamping in changed() measures against these bounds; before the first size change they
        // are all zero.
        zoomableController.setViewBounds(new RectF(0, 0, w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The matrix is applied only around super.onDraw and the saved state restored after, so
        // the canvas is left as it was found.
        int saveCount = canvas.save();
        canvas.concat(zoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getHierarchy().getActualImageBounds(imageBounds);
        zoomableController.setImageBounds(imageBounds);
        // An enabled controller always returns true, so super.onTouchEvent runs only while it is
        // disabled.
        if (zoomableController.onTouchEvent(event)) {
            // While zoomed the moves belong to the picture, not to a pager around it.
            getParent().requestDisallowInterceptTouchEvent(zoomableController.getScaleFactor() > 1f);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Scales about the fingers' focus between 1 and MAX_SCALE, and keeps the scaled picture over
     * the view (centred where it is smaller than the view).
     */
    private static class ScaleController implements ZoomableController, ScaleGestureDetector.OnScaleGestureListener {
        private static final float MAX_SCALE = 3f;

        private final ScaleGestureDetector detector;
        private final Matrix transform = new Matrix();
        private final RectF imageBounds = new RectF();
        private final RectF viewBounds = new RectF();
        private boolean enabled = true;
        private Listener listener;
        /**
         * NaN means no pan anchor is held; lastY is read only when lastX is a number.
         */
        private float lastX = Float.NaN;
        private float lastY;

        ScaleController(Context context) {
            detector = new ScaleGestureDetector(context, this);
        }

        @Override
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void setImageBounds(RectF imageBounds) {
            this.imageBounds.set(imageBounds);
        }

        @Override
        public void setViewBounds(RectF viewBounds) {
            this.viewBounds.set(viewBounds);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enabled) {
                return false;
            }
            // The detector sees every event first, so a pinch updates the scale before any pan
            // step on the same event.
            detector.onTouchEvent(event);
            // A one-finger move pans; any change in the fingers starts the pan afresh.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
                // The first move after the anchor is cleared only records a position, so a pan
                // never jumps from a stale point; at scale 1 moves are ignored.
                if (!Float.isNaN(lastX) && getScaleFactor() > 1f) {
                    transform.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    changed();
                }
                lastX = event.getX();
                lastY = event.getY();
            } else {
                // Down, up, pointer changes and multi-finger moves all clear the anchor.
                lastX = Float.NaN;
            }
            return true;
        }

        @Override
        public Matrix getTransform() {
            return transform;
        }

        @Override
        public float getScaleFactor() {
            float[] values = new float[9];
            transform.getValues(values);
            // Only uniform scales and translations are applied here, so the X scale is the zoom
            // level.
            return values[Matrix.MSCALE_X];
        }

        @Override
        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getScaleFactor();
            // The total scale is clamped to 1..MAX_SCALE and divided by the current scale to get
            // the step; for example at 2.5 a pinch of 1.6 targets 4, which is clamped to 3, giving
            // a step of 1.2.
            float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
            transform.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            changed();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        private void changed() {
            RectF shown = new RectF();
            // The image bounds are mapped through the matrix to find where the picture is shown;
            // the added translation then moves it back over the view.
            transform.mapRect(shown, imageBounds);
            transform.postTranslate(offset(shown.left, shown.right, viewBounds.left, viewBounds.right),
                    offset(shown.top, shown.bottom, viewBounds.top, viewBounds.bottom));
            listener.onTransformChanged(transform);
        }

        /**
         * The move along one axis that centres a picture smaller than the view, or closes a gap
         * between a larger picture's edge and the view's.
         */
        private static float offset(float start, float end, float viewStart, float viewEnd) {
            // For example a shown span 50..250 in a view 0..400 fits, so the offset is
            // (0+400-50-250)/2 = 50, which moves it to 100..300.
            if (end - start <= viewEnd - viewStart) {
                return (viewStart + viewEnd - start - end) / 2;
            }
            // A wider picture cannot have gaps at both edges, so at most one of these corrections
            // applies; for example a span 30..830 in 0..400 gives -30.
            if (start > viewStart) {
                return viewStart - start;
            }
            return end < viewEnd ? viewEnd - end : 0;
        }
    }
}
