/*
 * Lets the user enter a credit card in a Stripe CardInputWidget and save it from a toolbar button.
 * Saving is driven by SaveCreditCardPresenter: the button's click listener comes from it, and it
 * calls back getCardInfo to read the card and moveBack to close the screen.
 */
package com.cyvavia.modules.payment.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.HomeTitledActivity;
import com.cyvavia.modules.payment.presenters.ISaveCreditCardPresenter;
import com.cyvavia.modules.payment.presenters.SaveCreditCardPresenter;
import com.cyvavia.modules.payment.view_interfaces.ISaveCreditCardView;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

/**
 * @see SaveCreditCardPresenter
 */
public class SaveCreditCardActivity extends HomeTitledActivity implements ISaveCreditCardView {
    @BindView(R.id.cardInput)
    CardInputWidget cardInputWidget;

    private ISaveCreditCardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_credit_card);
        setTitle(R.string.credit_card);
        presenter = new SaveCreditCardPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text_save_credit_card, menu);
        final MenuItem saveCreditAction = menu.findItem(R.id.saveCreditAction);
        final View saveBtn = saveCreditAction.getActionView().findViewById(R.id.saveBtn);
        // The presenter is created in onCreate, before the menu is built, so its listener exists
        // here. The button is found inside the menu item's action view, not in the layout.
        saveBtn.setOnClickListener(presenter.getSaveBtnOnClickListener());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void moveBack() {
        finish();
    }

    @Override
    public Card getCardInfo() {
        // Stripe's widget returns null when the entered details are incomplete or invalid, so the
        // caller must handle null.
        return cardInputWidget.getCard();
    }
}
