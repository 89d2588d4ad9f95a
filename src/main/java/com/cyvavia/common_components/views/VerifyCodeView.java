/*
 * Builds a row of six equal boxes and lays a transparent numeric EditText over them. Every text
 * change is copied digit by digit into the boxes, then reported to the listener as complete or
 * not. getEditContent reads the same text, so the boxes, the listener and the caller all see one
 * value.
 */
package com.cyvavia.common_components.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvavia.R;

/**
 * A row of digit boxes for a verification code. The digits are typed into an EditText that lies
 * invisibly over the boxes; the listener hears whether the code is complete after every change.
 */
public class VerifyCodeView extends FrameLayout {

    /** The codes the server sends have six digits. */
    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(22);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setBackgroundResource(R.drawable.verify_code_box);
            // Width 0 with weight 1 splits the row equally; the height is 12 margins, 48 dp, e.g.
            // 96 px at density 2.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, margin * 12, 1);
            params.setMargins(margin, 0, margin, 0);
            row.addView(boxes[i], params);
        }
        // The row is added before the EditText, so the EditText lies on top and takes the taps.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at six characters, so a longer paste is cut to its first six.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text, cursor and background: only the boxes show the digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Shorter text clears the trailing boxes: "123" fills boxes 0 to 2 and empties
                    // 3 to 5.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener == null) {
                    return;
                }
                // invalidContent fires for every length below six, including empty text after
                // deleting.
                if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getEditContent() {
        // May be shorter than six digits; only a length of six means the code is complete.
        return editText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        // Only one listener is held; null silences the reports.
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
