/*
 * Inflates its layout into itself, then reads the item_title, item_description and item_checked
 * attributes and applies them to the title, description and switch it finds there. The children
 * stay public, and the setters and the getter pass straight to the switch.
 */
package com.cyvavia.common_components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cyvavia.R;

/**
 * Row with a title, an optional description and a switch, all set from XML attributes.
 */
public class TextSwitchButton extends RelativeLayout {

    public TextView titleTextView;
    public TextView descriptionTextView;
    public SwitchCompat switchButton;

    public TextSwitchButton(Context context) {
        // With no attributes, the title is empty, the description hidden and the switch off.
        this(context, null);
    }

    public TextSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating first puts the children in place for the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.text_switch_button_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextSwitchButton);
        String title = typedArray.getString(R.styleable.TextSwitchButton_item_title);
        String description = typedArray.getString(R.styleable.TextSwitchButton_item_description);
        boolean checked = typedArray.getBoolean(R.styleable.TextSwitchButton_item_checked, false);
        // Recycled once every value is read; the array must not be used after this.
        typedArray.recycle();

        titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(title);
        descriptionTextView = findViewById(R.id.tv_description);
        // A missing description takes no space.
        if (TextUtils.isEmpty(description)) {
            descriptionTextView.setVisibility(GONE);
        } else {
            descriptionTextView.setText(description);
        }
        switchButton = findViewById(R.id.switch_button);
        // Set before any listener can be attached, so the starting state notifies nobody.
        switchButton.setChecked(checked);
    }

    public void setSwitchChecked(boolean checked) {
        switchButton.setChecked(checked);
    }

    public boolean getSwitchIsChecked() {
        return switchButton.isChecked();
    }

    public void setSwitchChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Replaces any earlier listener; it also fires when setSwitchChecked changes the state.
        switchButton.setOnCheckedChangeListener(listener);
    }
}
