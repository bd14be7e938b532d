/*
 * Provides the application Context, qualified @ContextLife("Application") and singleton-scoped,
 * from the MyApp given to the constructor. Using getApplicationContext means the Context outlives
 * any Activity.
 */
package com.quarolio.www.injector.moudle;

import android.content.Context;

import com.quarolio.www.base.MyApp;
import com.quarolio.www.injector.scopes.ContextLife;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private MyApp myApp;

    public AppModule(MyApp myApp) {
        this.myApp=myApp;
    }

    @ContextLife("Application")
    @Singleton
    @Provides
    public Context provideContext(){
        return myApp.getApplicationContext();
    }
}
