package com.cyvavia.common_components.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvavia.R;

/**
 * Row with a title and a yes and a no image; the one that matches the rule's state is shown
 * full, the other faded. The caller handles the clicks on the images.
 */
public class TextYesNoView extends RelativeLayout {

    private static final float FADED_ALPHA = 0.3f;

    public TextView titleTextView;
    public ImageView activeImageView;
    public ImageView inactiveImageView;

    public TextYesNoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.text_yes_no_layout, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTextView = findViewById(R.id.tv_title);
        activeImageView = findViewById(R.id.iv_active);
        inactiveImageView = findViewById(R.id.iv_inactive);
    }

    public void setRuleEnabled(boolean enabled) {
        activeImageView.setAlpha(enabled ? 1f : FADED_ALPHA);
        inactiveImageView.setAlpha(enabled ? FADED_ALPHA : 1f);
    }
}
