/*
 * Compound view with a title, an optional description and a checkbox, inflated from one layout
 * into this RelativeLayout and initialized from XML attributes. The three child views are public,
 * so callers may reach them directly, and the two methods set and read the checkbox state.
 */
package com.cyvavia.modules.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvavia.R;

public class TextCheckBoxButton extends RelativeLayout {

    public TextView titleTextView;
    public TextView descriptionTextView;
    public CheckBox checkBox;

    /**
     * Both shorter constructors chain to the three-argument one, so inflation and attribute
     * reading happen in one place.
     */
    public TextCheckBoxButton(Context context) {
        this(context, null);
    }

    public TextCheckBoxButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCheckBoxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the layout's views as children of this view, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.text_check_box_button_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextCheckBoxButton);
        // Styled attributes are read by index: 2 as the title, 1 as the description, and 0 as the
        // checked flag, which defaults to false when absent.
        String title = typedArray.getString(2);
        String description = typedArray.getString(1);
        boolean checked = typedArray.getBoolean(0, false);
        // Recycled once the values are copied out, because the array must not be used after this.
        typedArray.recycle();

        titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(title);
        descriptionTextView = findViewById(R.id.tv_description);
        // An absent or empty description hides its view with GONE, so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(description)) {
            descriptionTextView.setVisibility(GONE);
        } else {
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(description);
        }
        checkBox = findViewById(R.id.checkbox);
        checkBox.setChecked(checked);
    }

    public void setCheckBoxChecked(boolean checked){
        checkBox.setChecked(checked);
    }

    public boolean getCheckBoxIsChecked(){
        return checkBox.isChecked();
    }
}
