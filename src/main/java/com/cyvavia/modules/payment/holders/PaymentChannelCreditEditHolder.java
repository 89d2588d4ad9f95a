/*
 * Form row for entering a new card: a Stripe CardInputWidget, name, address, city, state and zip
 * fields, and an add button. Each bind resets the whole form. It then wires the button to pass the
 * widget's current Card to binder.onSaveCard.
 */
package com.cyvavia.modules.payment.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.modules.payment.binders.IPaymentChannelBinder;
import com.stripe.android.view.CardInputWidget;

public class PaymentChannelCreditEditHolder extends RecyclerBaseHolder<IPaymentChannelBinder> {
    @BindView(R.id.addCreditCardBtn)
    View addCreditCardView;

    @BindView(R.id.cardInputView)
    CardInputWidget cardWidget;
    @BindView(R.id.nameEdit)
    EditText nameEditView;
    @BindView(R.id.addEdit)
    EditText addEditView;
    @BindView(R.id.cityEdit)
    EditText cityEditView;
    @BindView(R.id.stateEdit)
    EditText stateEditView;
    @BindView(R.id.zipCodeEdit)
    EditText zipCodeEdit;
    @BindView(R.id.inputView)
    LinearLayout inputViewGroup;

    public PaymentChannelCreditEditHolder(IPaymentChannelBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_payment_channel_credit_card_edit);
    }

    @Override
    public void onBind(int pos, Object itemData) {
        // Runs before the listener is wired, so a recycled row never shows the card or address
        // typed into its earlier use.
        clearView();

        addCreditCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cardWidget is read when the button is clicked, not when onBind runs, so it is
                // always the widget that clearView put in place.
                binder.onSaveCard(cardWidget.getCard());
            }
        });
    }

    private void clearView() {
        // Only the text is cleared; the EditText views themselves are kept.
        nameEditView.getText().clear();
        addEditView.getText().clear();
        cityEditView.getText().clear();
        stateEditView.getText().clear();
        zipCodeEdit.getText().clear();

        // The card widget is replaced, not cleared: its layout params are saved, the old widget is
        // removed and a new one is built with the holder context.
        ViewGroup.LayoutParams layoutParams = cardWidget.getLayoutParams();
        inputViewGroup.removeView(cardWidget);
        cardWidget = new CardInputWidget(ctx);
        // Index getChildCount() appends, so the new widget always goes last in inputViewGroup,
        // wherever the original widget sat in the layout.
        inputViewGroup.addView(cardWidget, inputViewGroup.getChildCount(), layoutParams);
    }
}
