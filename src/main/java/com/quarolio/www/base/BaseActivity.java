/*
 * Base for the app's activities: onCreate records the activity in a shared static list, builds a
 * per-activity Dagger component on top of MyApp's app component, binds the layout when one is
 * given, and then calls initInjector before initData. Because of that order, subclasses can rely
 * on injected objects and bound views inside initData.
 */
package com.quarolio.www.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.quarolio.www.injector.component.ActivityComponent;
import com.quarolio.www.injector.component.DaggerActivityComponent;
import com.quarolio.www.injector.moudle.ActivityModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类：设置布局、绑定控件、注入依赖，再初始化数据
 */
public abstract class BaseActivity extends Activity {

    /**
     * 所有打开的Activity，退出程序时全部关闭
     */
    public static List<Activity> sAllActivitys = new ArrayList<>();

    protected ActivityComponent mActivityComponent;

    /**
     * @return 布局id，0表示没有布局
     */
    protected int getLayoutId() {
        return 0;
    }

    public abstract void initInjector();

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sAllActivitys.add(this);
        // MyApp.onCreate must already have set MyApp.mAppComponent; the Application is created
        // before any activity.
        mActivityComponent = DaggerActivityComponent.builder()
                .appComponent(MyApp.mAppComponent)
                .activityModule(new ActivityModule(this))
                .build();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        initInjector();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removal comes before super, so the list holds only activities that are not yet
        // destroyed.
        sAllActivitys.remove(this);
        super.onDestroy();
    }
}
