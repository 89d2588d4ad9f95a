/*
 * Compound view with a title, an optional description, and a counter with plus and minus buttons;
 * the view itself is the click listener for both buttons. A click changes the private number
 * within 0–99 and updates the counter text, and getNumber and setNumber let callers read or set
 * the value directly. The counter text is not set during construction; it first changes on a click
 * or a setNumber call.
 */
package com.cyvavia.modules.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvavia.R;

public class TextPlusAndMinusButton extends RelativeLayout implements View.OnClickListener {
    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView numberTextView;
    private ImageView plus;
    private ImageView minus;
    /**
     * Counter value; clicks keep it within 0–99, while setNumber stores whatever it is given.
     */
    private int number = 0;

    public TextPlusAndMinusButton(Context context) {
        this(context, null);
    }

    public TextPlusAndMinusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextPlusAndMinusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.text_plus_and_minus_button_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextPlusAndMinusButton);
        // Index 1 is read as the title and index 0 as the description.
        String title = typedArray.getString(1);
        String description = typedArray.getString(0);
        typedArray.recycle();

        titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(title);
        descriptionTextView = findViewById(R.id.tv_description);
        if (TextUtils.isEmpty(description)) {
            descriptionTextView.setVisibility(GONE);
        } else {
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(description);
        }
        numberTextView = findViewById(R.id.tv_number);
        plus = findViewById(R.id.btn_plus);
        // Both buttons share this listener, and onClick tells them apart by view id.
        plus.setOnClickListener(this);
        minus = findViewById(R.id.btn_minus);
        minus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.btn_plus:
                addNumber();
                break;
            case R.id.btn_minus:
                minusNumber();
                break;
        }
    }

    /**
     * Increments, then clamps at 99, so a click at 99 leaves 99.
     */
    private void addNumber() {
        number++;
        if (number > 99) {
            number = 99;
        }
        numberTextView.setText(String.valueOf(number));
    }

    /**
     * Decrements, then clamps at 0, and shows "0+" at zero: at 1 a click gives "0+", and another
     * click stays at 0 and still shows "0+".
     */
    private void minusNumber() {
        number--;
        if (number < 0) {
            number = 0;
        }
        if (number == 0) {
            numberTextView.setText("0+");
        } else {
            numberTextView.setText(String.valueOf(number));
        }
    }

    public int getNumber() {
        return number;
    }

    /**
     * Stores the value without clamping; 0 is shown as plain "0".
     */
    public void setNumber(int number) {
        this.number = number;
        if (number == 0) {
            numberTextView.setText("0");
        } else {
            numberTextView.setText(String.valueOf(number));
        }
    }
}
