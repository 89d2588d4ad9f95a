/*
 * A titled profile row that shows either its content text or an add prompt. The title comes from
 * the first attribute of the EditProfileItemView styleable. A text watcher on the content view
 * switches between the add view and the content whenever callers change the text through
 * setContent.
 */
package com.cyvavia.modules.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvavia.R;

public class EditProfileItemView extends LinearLayout {

    TextView title;
    TextView add;
    TextView content;

    public EditProfileItemView(Context context) {
        this(context, null);
    }

    public EditProfileItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditProfileItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.edit_profile_item_layout, this, true);

        title = findViewById(R.id.tv_title);
        add = findViewById(R.id.tv_add);
        content = findViewById(R.id.tv_content);

        // When the attribute is not set in XML, getString returns null and the title is shown
        // empty. The array can be recycled right after reading because the title string is already
        // held in titleText.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.EditProfileItemView);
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

                // Empty text shows only the add view; any text, even a single space, shows the
                // content instead.
                if (s.length() == 0) {
                    add.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);

                } else {
                    add.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    public void setContent(String contentText){
        content.setText(contentText);
    }

    public String getContent(){
        return content.getText().toString();
    }

}
