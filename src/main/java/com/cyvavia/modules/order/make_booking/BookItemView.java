/*
 * A reusable row with a title, an optional description and a right-hand text, filled first from
 * XML attributes and then through setters. Every constructor leads to the three-argument one,
 * which inflates the row layout into this view and reads the attributes once.
 */
package com.cyvavia.modules.order.make_booking;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvavia.R;

public class BookItemView extends LinearLayout {

    TextView title;
    TextView description;
    TextView rightText;

    public BookItemView(Context context) {
        this(context, null);
    }

    public BookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the inflated children children of this LinearLayout, so
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.view_book_item_layout, this, true);
        title = (TextView) findViewById(R.id.tv_title);
        description = (TextView) findViewById(R.id.tv_description);
        rightText = (TextView) findViewById(R.id.tv_right);

        // When the view is built from code, attrs is null, so each getString returns null and the
        // description starts hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BookItemView);

        // Indices into the BookItemView styleable
        String titleText = a.getString(2);
        String descriptionText = a.getString(0);
        String rightTextValue = a.getString(1);
        // Recycling right after reading returns the array to the pool, so it must not be touched
        // afterward.
        a.recycle();

        title.setText(titleText);
        rightText.setText(rightTextValue);
        if (TextUtils.isEmpty(descriptionText)) {
            description.setVisibility(GONE);
        } else {
            description.setVisibility(VISIBLE);
            description.setText(descriptionText);
        }

    }

    public void setTitle(String value) {
        title.setText(value);
    }

    /**
     * This always shows the description, even for an empty value, unlike the constructor's empty
     * check.
     */
    public void setDescription(String value) {
        description.setText(value);
        description.setVisibility(VISIBLE);
    }

    public void setRightText(String value) {
        rightText.setText(value);
    }

    /**
     * The int is taken as a string resource id, not as a number to display.
     */
    public void setRightText(int resourceId) {
        rightText.setText(resourceId);
    }

}
