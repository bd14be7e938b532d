/*
 * Builds the process-wide static state once at startup, in this order: the disk cache helper, then
 * the cache utility, then the Dagger app component that activities and presenters read statically.
 */
package com.quarolio.www.base;

import android.app.Application;

import com.quarolio.www.injector.component.AppComponent;
import com.quarolio.www.injector.component.DaggerAppComponent;
import com.quarolio.www.injector.moudle.AppModule;
import com.quarolio.www.injector.moudle.NetworkModule;
import com.quarolio.www.utils.cacheutils.DiskLruCacheHelper;
import com.quarolio.www.utils.cacheutils.MyCacheUtil;

/**
 * Application：创建全局的Dagger组件和磁盘缓存
 */
public class MyApp extends Application {

    public static AppComponent mAppComponent;

    public static DiskLruCacheHelper diskLruCacheHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // 必须在MyCacheUtil.initCache()之前设置
        diskLruCacheHelper = new DiskLruCacheHelper(this);
        MyCacheUtil.initCache();
        // The component is built last; each activity reads it in its own onCreate.
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .build();
    }
}
