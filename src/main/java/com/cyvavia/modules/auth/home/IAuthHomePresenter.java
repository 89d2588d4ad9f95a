/*
 * Contract for the landing screen's presenter: supplies click listeners for the login and sign-up
 * buttons.
 */
package com.cyvavia.modules.auth.home;

import android.view.View;

import com.cyvavia.framework.presenter.IPresenter;

public interface IAuthHomePresenter extends IPresenter {
    View.OnClickListener getLoginBtnOnClickListener();
    View.OnClickListener getSignUpBtnOnClickListener();
}
