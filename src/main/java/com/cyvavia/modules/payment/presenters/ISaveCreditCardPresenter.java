/*
 * Gives the save-card screen the click listener for its save button.
 */
package com.cyvavia.modules.payment.presenters;

import android.view.View;

import com.cyvavia.framework.presenter.IPresenter;

public interface ISaveCreditCardPresenter extends IPresenter {

    View.OnClickListener getSaveBtnOnClickListener();
}
