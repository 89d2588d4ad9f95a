/*
 * A compound view that inflates a bio row and shows either its text or a placeholder. A text
 * watcher on the content view hides the content and shows the add and tips views whenever the text
 * becomes empty, and does the reverse otherwise. Callers use only setContent and getContent, so
 * the visibility follows from the text they set.
 */
package com.cyvavia.modules.profile;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvavia.R;

public class BioItemView extends LinearLayout {

    TextView add;
    TextView content;
    TextView tips;

    public BioItemView(Context context) {
        this(context, null);
    }

    public BioItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BioItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bio_item_layout, this, true);

        add = findViewById(R.id.tv_add);
        content = findViewById(R.id.tv_content);
        tips = findViewById(R.id.tv_tips);

        // Visibility flips only when the text changes, so until setContent is first called the
        // three views keep whatever visibility they were inflated with.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 0) {
                    add.setVisibility(View.VISIBLE);
                    tips.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);

                } else {
                    add.setVisibility(View.GONE);
                    tips.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    public void setContent(String contentText){
        content.setText(contentText);
    }

    /**
     * Returns an empty string, not null, while no text is shown.
     */
    public String getContent(){
        return content.getText().toString();
    }

}
