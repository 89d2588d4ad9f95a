// Stand-in for the hedgehog RatingBar library (no registry serves it): a row of five stars, drawn.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a rating as five stars, filled up to the rating (a fraction fills part of a star).
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 14 dp stars with a gap of a quarter star, unless the parent says otherwise.
        int size = resolveSize((int) (14 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        int width = resolveSize(STAR_COUNT * size + (STAR_COUNT - 1) * size / 4, widthMeasureSpec);
        setMeasuredDimension(width, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        star.reset();
        // A five-pointed star in a size x size box: every second of ten points on a circle.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float radius = (i % 2 == 0 ? 0.5f : 0.2f) * size;
            float x = size / 2 + (float) (radius * Math.cos(angle));
            float y = size / 2 + (float) (radius * Math.sin(angle)) + size * 0.05f;
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(i * size * 1.25f, 0);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            float fill = Math.min(1f, rating - i);
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }
}
