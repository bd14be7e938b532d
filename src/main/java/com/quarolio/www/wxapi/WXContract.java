/*
 * Pairs the login screen's success and failure callbacks with the presenter call that starts a
 * login from an authorization code.
 */
package com.quarolio.www.wxapi;

import com.quarolio.www.base.IPresenter;
import com.quarolio.www.base.IView;

public interface WXContract {
    interface MvpView extends IView {
        void loginSucess();

        void loginFail();
    }

    interface MvpPresenter extends IPresenter {
        void login(String code);
    }
}
