/*
 * Supplies the Activity passed to its constructor, both as an Activity and as a Context qualified
 * @ContextLife("Activity"). Both bindings are scoped @PerActivity, and the qualifier keeps this
 * Context apart from the application one.
 */
package com.quarolio.www.injector.moudle;

import android.app.Activity;
import android.content.Context;

import com.quarolio.www.injector.scopes.ContextLife;
import com.quarolio.www.injector.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @ContextLife("Activity")
    @PerActivity
    @Provides
    public Context provideContext(){
        return mActivity;
    }

    @PerActivity
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
