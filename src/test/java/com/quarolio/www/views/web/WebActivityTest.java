/*
 * Robolectric tests for the web screen against the local AppServer. They cover the splash swap,
 * which URL loads for each stored login state, token checks and expiry, network errors, the
 * WebView wiring, cache clearing on a new server version, the JavaScript bridge and back handling.
 * startWeb, lastUrl and bridge are shared with WeChatTest.
 */
package com.quarolio.www.views.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.JsResult;

import com.quarolio.www.AppHost;
import com.quarolio.www.utils.cacheutils.MyCacheUtil;
import com.quarolio.www.utils.network.entity.AccountInfo;
import com.quarolio.www.utils.network.entity.LoginInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The client address AppServer returns; every expected URL is built from it.
     */
    private static final String CLIENT = "http://client.example/index.html?platform_type=Android&agent_id=20000";

    @Rule
    public final AppHost.ServerRule serverRule = new AppHost.ServerRule();

    static ActivityController<WebActivity> startWeb() throws Exception {
        // Waits for the first loadUrl, then reports that page as started, because the bridge acts
        // only for the page it was last told about.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        AppHost.runUntil(() -> lastUrl(controller.get()) != null);
        pageStarted(controller.get());
        return controller;
    }

    /** The web engine reports the page it was given as started. */
    private static void pageStarted(WebActivity activity) {
        // The shadow WebView records loads without a page engine, so the test calls onPageStarted
        // itself with the last loaded URL.
        shadowOf(activity.wvMain).getWebViewClient().onPageStarted(activity.wvMain, lastUrl(activity), null);
    }

    static String lastUrl(WebActivity activity) {
        return shadowOf(activity.wvMain).getLastLoadedUrl();
    }

    static WebActivity.JsOperation bridge(WebActivity activity) {
        // androidJs is the name under which the screen registers its bridge object.
        return (WebActivity.JsOperation) shadowOf(activity.wvMain).getJavascriptInterface("androidJs");
    }

    /**
     * Writes a logged-in state straight into MyCacheUtil: isLogin 2, the given login type, and the
     * account and token from a fresh server login for code1. tokenTime is in seconds.
     */
    private void login(int loginType, long tokenTime) {
        Map<String, Object> issued = serverRule.server.codeLogin("code1");
        MyCacheUtil.setIsLogin(2, RuntimeEnvironment.getApplication());
        MyCacheUtil.setLoginType(loginType, RuntimeEnvironment.getApplication());
        MyCacheUtil.setAccountInfo(new AccountInfo((String) issued.get("account"), "nick", loginType));
        MyCacheUtil.setLoginInfo(new LoginInfo("", (String) issued.get("account"), (String) issued.get("token"), tokenTime));
    }

    @Test
    public void splashGivesWayToWebView() {
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).create();
        // After create alone, the splash shows and the WebView is hidden; bringing the screen to
        // visible swaps the two.
        assertEquals(View.VISIBLE, controller.get().llLancher.getVisibility());
        assertEquals(View.GONE, controller.get().wvMain.getVisibility());

        controller.start().resume().visible();
        assertEquals(View.GONE, controller.get().llLancher.getVisibility());
        assertEquals(View.VISIBLE, controller.get().wvMain.getVisibility());
    }

    @Test
    public void notLoggedInLoadsClientUrl() throws Exception {
        assertEquals(CLIENT, lastUrl(startWeb().get()));
    }

    @Test
    public void loggedInWithTypeZeroLoadsJointLink() throws Exception {
        // With login type 0, the loaded URL is the client URL plus the stored account and
        // nickname.
        login(0, System.currentTimeMillis() / 1000);
        WebActivity activity = startWeb().get();

        assertEquals(CLIENT + "&account=" + MyCacheUtil.getAccountInfo().getAccount() + "&nickname=nick", lastUrl(activity));
    }

    @Test
    public void freshTokenIsCheckedAndRenewedBeforeJointLink() throws Exception {
        login(2, System.currentTimeMillis() / 1000);
        String oldToken = MyCacheUtil.getLoginInfo().getToken();
        WebActivity activity = startWeb().get();

        assertEquals(CLIENT + "&account=" + MyCacheUtil.getAccountInfo().getAccount() + "&nickname=nick", lastUrl(activity));
        // Type 2 with a current token goes through the login check, which replaces the token, and
        // still ends on the joint link.
        assertNotEquals(oldToken, MyCacheUtil.getLoginInfo().getToken());
        assertEquals(2, MyCacheUtil.getIsLogin(activity));
    }

    @Test
    public void weekOldTokenClearsLoginState() throws Exception {
        // A token time 7 × 86400 = 604800 seconds in the past resets isLogin and loginType to 0,
        // and no page is loaded.
        login(2, System.currentTimeMillis() / 1000 - 7 * 86400);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();

        assertTrue(AppHost.runUntil(() -> MyCacheUtil.getIsLogin(activity) == 0));
        assertEquals(0, MyCacheUtil.getLoginType(activity));
        assertNull(lastUrl(activity));
    }

    @Test
    public void serverDownShowsNetworkError() throws Exception {
        serverRule.server.stop();
        Robolectric.buildActivity(WebActivity.class).setup();

        assertTrue(AppHost.runUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLoginCheckShowsNetworkError() throws Exception {
        login(2, System.currentTimeMillis() / 1000);
        // A second server login for code1 leaves the stored token out of date, so the check is
        // refused and shown as a network error.
        serverRule.server.codeLogin("code1");
        Robolectric.buildActivity(WebActivity.class).setup();

        assertTrue(AppHost.runUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webViewSetUpWithBridgeLinksAndAlerts() throws Exception {
        WebActivity activity = startWeb().get();

        assertTrue(activity.wvMain.getSettings().getJavaScriptEnabled());
        assertTrue(bridge(activity) != null);
        // Returning true means the app handles the link itself and loads it in the same WebView.
        assertTrue(shadowOf(activity.wvMain).getWebViewClient().shouldOverrideUrlLoading(activity.wvMain, "http://client.example/b"));
        assertEquals("http://client.example/b", lastUrl(activity));
        // A page alert appears as a toast with the alert text.
        shadowOf(activity.wvMain).getWebChromeClient().onJsAlert(activity.wvMain, CLIENT, "hello", new JsResult(result -> { }));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newServerVersionDeletesWebCacheAndRecordsIt() throws Exception {
        // Seeds both web cache directories; the server reports version 1 and no current version is
        // stored, so both are deleted and 1 is recorded as current.
        File appCache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "blandlordb/x");
        File webCache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "webviewCache/y");
        assertTrue(appCache.getParentFile().mkdirs() && appCache.createNewFile());
        assertTrue(webCache.getParentFile().mkdirs() && webCache.createNewFile());
        WebActivity activity = startWeb().get();

        assertFalse(appCache.getParentFile().exists());
        assertFalse(webCache.getParentFile().exists());
        assertEquals("1", MyCacheUtil.getCurVersion(activity));
    }

    @Test
    public void bridgeChangesLoginStateFromClientPage() throws Exception {
        WebActivity activity = startWeb().get();
        WebActivity.JsOperation js = bridge(activity);

        // From the client page, the bridge records a login with isLogin 2 and the account, then a
        // phone login token; logout sets isLogin 0 and clears the token but keeps the login info
        // object.
        js.getLoginInfoOfAndroid("acc", "nick", 0);
        assertEquals(2, MyCacheUtil.getIsLogin(activity));
        assertEquals("acc", MyCacheUtil.getAccountInfo().getAccount());
        js.phoneLoginOfAndroid("acc", "tok", 123);
        assertEquals("tok", MyCacheUtil.getLoginInfo().getToken());
        js.logout();
        assertEquals(0, MyCacheUtil.getIsLogin(activity));
        assertNull(MyCacheUtil.getLoginInfo().getToken());
    }

    @Test
    public void bridgeDoesNothingFromOtherPage() throws Exception {
        WebActivity activity = startWeb().get();
        // Once another origin's page has started, the same bridge calls change nothing.
        activity.wvMain.loadUrl("http://other.example/page");
        pageStarted(activity);
        WebActivity.JsOperation js = bridge(activity);

        js.getLoginInfoOfAndroid("acc", "nick", 0);
        js.phoneLoginOfAndroid("acc", "tok", 123);
        assertEquals(0, MyCacheUtil.getIsLogin(activity));
        assertNull(MyCacheUtil.getLoginInfo());
    }

    @Test
    public void firstBackPressAsksForSecond() throws Exception {
        WebActivity activity = startWeb().get();
        // The first back press only shows a toast and keeps the screen open.
        activity.onBackPressed();

        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
