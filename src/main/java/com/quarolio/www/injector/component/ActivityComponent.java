/*
 * Dagger component scoped to one activity; it adds ActivityModule's bindings to those exported by
 * AppComponent and injects the three listed activities, and BaseActivity builds one instance for
 * every activity it creates.
 */
package com.quarolio.www.injector.component;

import com.quarolio.www.injector.moudle.ActivityModule;
import com.quarolio.www.injector.scopes.PerActivity;
import com.quarolio.www.views.main.MainActivity;
import com.quarolio.www.views.web.WebActivity;
import com.quarolio.www.wxapi.WXEntryActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(MainActivity mainActivity);

    void inject(WebActivity webActivity);

    void inject(WXEntryActivity wxEntryActivity);
}
