/*
 * MvpView takes the actions and results that the presenter drives, and getClientUrl is the only
 * operation MvpPresenter adds to IPresenter.
 */
package com.quarolio.www.views.main;

import com.quarolio.www.base.IPresenter;
import com.quarolio.www.base.IView;

/**
 * mvp契约
 */
public interface MainContract {

    /* View 持有Presenter的对象，用于把主动调用的方法传递给持有的Presenter。
    * Activity实现MvpView这个接口，重写presenter传递进来的方法，实现具体的功能。*/
    interface MvpView extends IView{
        void loadWeb();

        void initWechat();

        void getUrlFail();

        void getUrlSuccess();
    }

    interface MvpPresenter extends IPresenter {
        void getClientUrl();
    }
}
