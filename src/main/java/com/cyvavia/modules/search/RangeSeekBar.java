package com.cyvavia.modules.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvavia.R;
import com.cyvavia.models.beans.local.SearchFilters;

/**
 * Seek bar with two thumbs that pick a range between 0 and the default top price of the current
 * currency, the range the filter screen works in. Dragging a thumb reports the new range to the
 * listener; setValue moves the thumbs without reporting.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float max;
    private float low;
    private float high;
    /**
     * The thumb being dragged: 0 none, 1 the low one, 2 the high one.
     */
    private int dragging;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * getResources().getDisplayMetrics().density;
        max = new SearchFilters().getPriceHigh();
        high = max;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Values outside 0..max are clamped, and a low value above the high one is lowered to it.
     */
    public void setValue(float low, float high) {
        this.high = Math.max(0, Math.min(high, max));
        this.low = Math.max(0, Math.min(low, this.high));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float toX(float value) {
        return radius + (getWidth() - 2 * radius) * value / max;
    }

    private float toValue(float x) {
        float value = (x - radius) / (getWidth() - 2 * radius) * max;
        return Math.max(0, Math.min(value, max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), y, toX(max), y, paint);
        paint.setColor(getResources().getColor(R.color.colorAccent));
        canvas.drawLine(toX(low), y, toX(high), y, paint);
        canvas.drawCircle(toX(low), y, radius, paint);
        canvas.drawCircle(toX(high), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken, so two thumbs on one spot part in the direction of the
                // touch. The parent (a scroll view) must not steal the drag.
                dragging = value < (low + high) / 2 ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    low = Math.min(value, high);
                } else if (dragging == 2) {
                    high = Math.max(value, low);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, low, high);
                }
                return true;
            default:
                dragging = 0;
                return true;
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);
    }
}
