/*
 * Robolectric tests for the launch screen against the local AppServer. They cover the injection
 * wiring, the path that stores the fetched client address and opens the web screen, the toast
 * shown when the server cannot be reached, and the WeChat auth request.
 */
package com.quarolio.www.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quarolio.www.AppHost;
import com.quarolio.www.base.MyApp;
import com.quarolio.www.utils.cacheutils.MyCacheUtil;
import com.quarolio.www.views.web.WeChatTest;
import com.quarolio.www.views.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final AppHost.ServerRule serverRule = new AppHost.ServerRule();

    @Test
    public void startsThroughMyAppWithViewBoundAndPresenterInjected() {
        // Only create runs, which is enough for the view binding and injection checked below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertNotNull(activity.wvMain);
        assertNotNull(activity.mainPresenter);
        assertNotNull(activity.mainPresenter.networkApi);
    }

    @Test
    public void launchStoresClientUrlAndOpensWebScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Waits for the screen to finish, then checks that it started WebActivity and stored what
        // the server answered.
        assertTrue(AppHost.runUntil(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // These are the values AppServer answers with; the version is compared as text.
        assertEquals("http://client.example/index.html?platform_type=Android&agent_id=20000",
                MyCacheUtil.getClientUrl());
        assertEquals("1", MyCacheUtil.getNewVersion(activity));
    }

    @Test
    public void serverDownShowsNetworkErrorAndStays() throws Exception {
        // With the server stopped before the activity exists, the first request fails; the result
        // should be the toast, not a finish.
        serverRule.server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(AppHost.runUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void initWechatToastsWithoutWeChatAndSendsAuthWithIt() {
        serverRule.server.stop(); // MainActivity stays, starting nothing else
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // Without the WeChat package installed, the call only shows a toast.
        activity.initWechat();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // After a package with WeChat's name is registered, the same call sends an intent to that
        // package with the user-info scope.
        WeChatTest.installWeChat();
        activity.initWechat();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("snsapi_userinfo", sent.getStringExtra("scope"));
    }
}
