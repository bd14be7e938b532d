/*
 * Presenters get a non-null view through attachView and release it in detachView.
 */
package com.quarolio.www.base;

import android.support.annotation.NonNull;

/**
 * Presenter基类接口
 */
public interface IPresenter {
    void attachView(@NonNull IView iView);

    void initPresenter();
    void detachView();
}
