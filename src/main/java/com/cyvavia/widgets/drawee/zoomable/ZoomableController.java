/*
 * Contract for a controller that turns touch events into a transform matrix for an image inside
 * view bounds, with a Listener callback for transform changes.
 */
package com.cyvavia.widgets.drawee.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

public interface ZoomableController {

    public interface Listener {
        void onTransformChanged(Matrix transform);
    }

    public void setEnabled(boolean enabled);

    public boolean isEnabled();

    public void setImageBounds(RectF imageBounds);

    public void setViewBounds(RectF viewBounds);

    public boolean onTouchEvent(MotionEvent event);

    public Matrix getTransform();

    public float getScaleFactor();

    public void setListener(Listener listener);
}
