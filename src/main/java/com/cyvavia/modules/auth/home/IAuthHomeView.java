/*
 * Navigation actions the landing screen exposes to its presenter, each opening another screen.
 */
package com.cyvavia.modules.auth.home;

import com.cyvavia.framework.base.IView;

public interface IAuthHomeView extends IView {
    void moveToAuthLoginView();
    void moveToAuthSignUpView();

    void restartActivity();
    void moveToMainActivity();
}
