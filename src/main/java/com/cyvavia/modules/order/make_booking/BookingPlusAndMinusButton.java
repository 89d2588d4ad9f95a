/*
 * Compound counter view that inflates its own layout and fills a title and an optional description
 * from XML attributes. It keeps a count that the plus and minus images change by one within 1 to
 * 99. Each tap updates the shown number first and then notifies the registered listener with the
 * tapped view's id, so the listener can read the new value through getNumber.
 */
package com.cyvavia.modules.order.make_booking;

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

public class BookingPlusAndMinusButton extends RelativeLayout implements View.OnClickListener{
    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView numberTextView;
    private ImageView minus;
    private ImageView plus;

    /**
     * Starts at 1, the lower bound that minusNumber enforces.
     */
    private int number = 1;

    private PlusAndMinusInterface listener;

    public BookingPlusAndMinusButton(Context context) {
        this(context, null);
    }

    public BookingPlusAndMinusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookingPlusAndMinusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.book_plus_and_minus_button_layout, this,true);

        // The title is read from index 1 and the description from index 0 of the styleable array,
        // and the array is recycled right after both reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BookingPlusAndMinusButton);
        String title = typedArray.getString(1);
        String description = typedArray.getString(0);
        typedArray.recycle();

        titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(title);

        descriptionTextView = findViewById(R.id.tv_description);
        // A null or empty description hides its text view with GONE, so it takes no space.
        if (TextUtils.isEmpty(description)) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(description);
        }

        numberTextView = findViewById(R.id.tv_number);
        plus = findViewById(R.id.btn_plus);
        plus.setOnClickListener(this);
        minus = findViewById(R.id.btn_minus);
        minus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_minus:
                minusNumber();
                break;
            case R.id.btn_plus:
                addNumber();
                break;
        }
        // The listener is told even when the count was clamped and did not change. For example, a
        // plus tap at 99 still reports btn_plus while the value stays 99.
        if (listener != null) {
            listener.onClickPlusOrMinus(v.getId());
        }

    }

    /**
     * Example: at 99 the count becomes 100, is clamped back to 99, and 99 is shown again.
     */
    private void addNumber() {
        number += 1;
        if (number > 99) {
            number = 99;
        }
        numberTextView.setText(String.valueOf(number));
    }

    /**
     * Example: at 1 the count becomes 0 and is clamped back to 1, so taps never take it below one.
     */
    private void minusNumber() {
        number -= 1;
        if (number < 1) {
            number = 1;
        }
        numberTextView.setText(String.valueOf(number));
    }

    public int getNumber() {
        return number;
    }

    /**
     * Stores and shows the value as given, without the 1 to 99 clamp. The clamp applies on the
     * next tap: for example, 150 followed by a plus tap gives 99.
     */
    public void setNumber(int number) {
        this.number = number;
        numberTextView.setText(String.valueOf(this.number));
    }

    public void setPlusOrMinusListener(PlusAndMinusInterface listener) {
        this.listener = listener;
    }

    public interface PlusAndMinusInterface {
        void onClickPlusOrMinus(int viewId);
    }
}
