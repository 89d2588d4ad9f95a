/*
 * Turns bottom-bar taps on the landing screen into navigation calls on its view. Each getter
 * builds a new listener that, when clicked, calls mView, the view passed to the constructor.
 */
package com.cyvavia.modules.auth.home;

import android.view.View;

import com.cyvavia.framework.presenter.BasePresenter;

public class AuthHomePresenter extends BasePresenter<IAuthHomeView>
        implements IAuthHomePresenter {

    public AuthHomePresenter(IAuthHomeView view) {
        super(view);
    }

    @Override
    public View.OnClickListener getLoginBtnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.moveToAuthLoginView();
            }
        };
    }

    @Override
    public View.OnClickListener getSignUpBtnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.moveToAuthSignUpView();
            }
        };
    }
}
