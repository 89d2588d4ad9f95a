/*
 * Shows the screen for choosing a payment method, where tapping the credit card row opens
 * SaveCreditCardActivity. Only that one row is wired here, and it needs no state beyond the bound
 * view.
 */
package com.cyvavia.modules.payment.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.HomeTitledActivity;
import com.cyvavia.modules.payment.view_interfaces.IAddPaymentView;

public class AddPaymentActivity extends HomeTitledActivity implements IAddPaymentView {
    @BindView(R.id.creditCard)
    View creditCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payment);
        setTitle(R.string.select_method_of_payment);
        // The listener is attached after setContentView because creditCardView must already be
        // bound to the inflated layout, or this call fails on null.
        creditCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToAddCreditCardView();
            }
        });
    }

    private void moveToAddCreditCardView() {
        startActivity(new Intent(this, SaveCreditCardActivity.class));
    }
}
