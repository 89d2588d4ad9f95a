/*
 * Saves a new card from the save-card screen. The save button reads the entered card, asks
 * PaymentDelegate for a Stripe token, stores the card through CreditCardManager and then leaves
 * the screen.
 */
package com.cyvavia.modules.payment.presenters;

import android.view.View;

import com.cyvavia.framework.presenter.BasePresenter;
import com.cyvavia.managers.payment.CreditCardManager;
import com.cyvavia.managers.payment.PaymentDelegate;
import com.cyvavia.models.beans.local.CreditCard;
import com.cyvavia.modules.payment.view_interfaces.ISaveCreditCardView;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class SaveCreditCardPresenter extends BasePresenter<ISaveCreditCardView> implements ISaveCreditCardPresenter {

    public SaveCreditCardPresenter(ISaveCreditCardView self) {
        super(self);
    }


    @Override
    public View.OnClickListener getSaveBtnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Card card = mView.getCardInfo();
                // A null card or one that fails validateCard stops here with no message.
                if (card == null) {
                    return;
                }
                if (card.validateCard()) {
                    mView.showProgress();
                    PaymentDelegate.requestToGetCardToken(mView.getActivity(), card, new TokenCallback() {
                        @Override
                        public void onError(Exception error) {
                            mView.showTips(error.getLocalizedMessage());
                            mView.hideProgress();
                        }

                        @Override
                        public void onSuccess(Token token) {
                            // This stores the card without marking it selected, then hides
                            // progress and goes back. On a token error the screen stays open and
                            // shows the tip.
                            saveCard(token, card);
                            mView.hideProgress();
                            mView.moveBack();
                        }
                    });
                }
            }
        };
    }

    private void saveCard(Token token, Card card) {
        // Keeps the brand, last four digits, token id and the token's card id, the fields a later
        // card payment posts.
        CreditCard creditCard = new CreditCard();
        creditCard.setBrand(card.getBrand());
        creditCard.setCardNumberLastFour(card.getLast4());
        creditCard.setCardToken(token.getId());
        creditCard.setStripeCardId(token.getCard().getId());
        CreditCardManager.add(creditCard);
    }
}
