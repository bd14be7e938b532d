/*
 * Application-wide singleton injector built from AppModule and NetworkModule: it exposes the
 * application Context (qualified by @ContextLife("Application")) and the NetworkApi, and its
 * inject methods fill the @Inject fields of the main, web and WeChat presenters.
 */
package com.quarolio.www.injector.component;

import android.content.Context;

import com.quarolio.www.injector.moudle.AppModule;
import com.quarolio.www.injector.moudle.NetworkModule;
import com.quarolio.www.injector.scopes.ContextLife;
import com.quarolio.www.utils.network.NetworkApi;
import com.quarolio.www.views.main.MainPresenter;
import com.quarolio.www.views.web.WebPresenter;
import com.quarolio.www.wxapi.WXPresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { AppModule.class, NetworkModule.class })
public interface AppComponent {

    @ContextLife("Application")
    Context getContext();

    NetworkApi getNetworkApi();

    void inject(MainPresenter mainPresenter);

    void inject(WebPresenter webPresenter);

    void inject(WXPresenter wxPresenter);
}
