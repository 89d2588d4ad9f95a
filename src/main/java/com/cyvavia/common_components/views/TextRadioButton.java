package com.cyvavia.common_components.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvavia.R;

/**
 * Row with a title, a description and a radio button, made in code for a RadioGroup.
 */
public class TextRadioButton extends RelativeLayout {

    public TextView titleTextView;
    public TextView descriptionTextView;
    public RadioButton radioButton;

    public TextRadioButton(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.text_radio_button_layout, this, true);
        // Full width, so the button sits at the right edge of the group.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTextView = findViewById(R.id.tv_title);
        descriptionTextView = findViewById(R.id.tv_description);
        radioButton = findViewById(R.id.radio_button);
    }
}
