/*
 * A titled row that switches between an add prompt with an arrow and its content text. The title
 * is read from the first attribute of the EmailAndMobileEditItemView styleable. A text watcher on
 * the content view toggles the three views after each change made through setContent.
 */
package com.cyvavia.modules.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvavia.R;

public class EmailAndMobileEditItemView extends LinearLayout {

    TextView title;
    TextView add;
    TextView content;
    ImageView arrow;

    public EmailAndMobileEditItemView(Context context) {
        this(context, null);
    }

    public EmailAndMobileEditItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailAndMobileEditItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.edit_email_mobile_item_layout, this, true);

        title = findViewById(R.id.tv_title);
        add = findViewById(R.id.tv_add);
        content = findViewById(R.id.tv_content);
        arrow = findViewById(R.id.iv_arrow);

        // A missing title attribute makes getString return null, and the title view then shows no
        // text.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.EmailAndMobileEditItemView);
        String titleText = arr.getString(0);
        arr.recycle();

        title.setText(titleText);

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The arrow is shown only together with the add prompt. Once content is set, both
                // are hidden, and setContent("") shows the add view and arrow again and hides the
                // content.
                if (s.length() == 0) {
                    add.setVisibility(View.VISIBLE);
                    arrow.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);

                } else {
                    add.setVisibility(View.GONE);
                    arrow.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * Passing null behaves like an empty string for the empty check, because TextView stores empty
     * text for null.
     */
    public void setContent(String contentText){
        content.setText(contentText);
    }

    public String getContent(){
        return content.getText().toString();
    }

}
