/*
 * Animates three dots with a runnable that posts itself again: every 300 ms it advances activeDot
 * and redraws, and onDraw draws the active dot larger only while running is set. start and stop
 * flip running and post or remove the runnable, and detaching from the window stops it.
 */
package com.cyvavia.common_components.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots in which a larger dot walks from left to right while the progress runs.
 */
public class HorizontalDottedProgress extends View {

    private static final int DOT_COUNT = 3;
    private static final long STEP_MILLIS = 300;
    private static final int DOT_COLOR = 0xFFFF5A5F;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeDot;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Wraps around: from dot 2 the next step is dot 0.
            activeDot = (activeDot + 1) % DOT_COUNT;
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public HorizontalDottedProgress(Context context) {
        this(context, null);
    }

    public HorizontalDottedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(DOT_COLOR);
    }

    public void start() {
        // The guard keeps a second start from posting a second loop, which would double the speed.
        if (!running) {
            running = true;
            postDelayed(step, STEP_MILLIS);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // By default 12 dp high, with each dot in a square cell of that size.
        int height = resolveSize((int) (12 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(resolveSize(height * DOT_COUNT, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight();
        // Centres the row: a view 60 px wide and 12 px high gives left = (60 - 36) / 2 = 12.
        float left = (getWidth() - cell * DOT_COUNT) / 2;
        for (int i = 0; i < DOT_COUNT; i++) {
            // In a 12 px cell the active dot has radius 4.8 px and the others 3 px.
            float radius = cell * (i == activeDot && running ? 0.4f : 0.25f);
            canvas.drawCircle(left + cell * (i + 0.5f), cell / 2, radius, paint);
        }
    }
}
