/*
 * Runs the WeChat paths end to end. Login, payment and sharing start from the page's JavaScript
 * bridge. The test inspects the intent the app sends to the WeChat package. It plays WeChat's
 * reply back by building WXEntryActivity or WXPayEntryActivity with an intent that carries type,
 * errCode and code. MainActivityTest also uses installWeChat to make the package look installed.
 */
package com.quarolio.www.views.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.quarolio.www.AppHost;
import com.quarolio.www.utils.cacheutils.MyCacheUtil;
import com.quarolio.www.wxapi.WXEntryActivity;
import com.quarolio.www.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @Rule
    public final AppHost.ServerRule serverRule = new AppHost.ServerRule();

    /**
     * A bare PackageInfo registered under WeChat's package name is enough for the app to see
     * WeChat as present in these tests.
     */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The request the app handed to WeChat, or null. */
    private static Bundle sentToWeChat(Activity activity) {
        // Consumes the next started intent and asserts that it targets the WeChat package, so each
        // call checks exactly one request.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getPackage());
        return intent.getExtras();
    }

    /** WeChat's answer, as it starts one of the app's entry activities. */
    private static Intent answer(int type, int errCode, String code) {
        // As the tests below use it, type 1 is a login answer, 2 a share and 3 a payment; errCode
        // 0 is success and -1 a cancel.
        return new Intent().putExtra("type", type).putExtra("errCode", errCode).putExtra("code", code);
    }

    @Test
    public void loginWithoutWeChatHidesLoadingAndToasts() throws Exception {
        WebActivity activity = WebActivityTest.startWeb().get();
        // Without WeChat, the bridge hides the page's loading overlay, shows a toast and starts
        // nothing.
        WebActivityTest.bridge(activity).webchatLoginOfAndroid();

        assertEquals("javascript:hiddenLoadingUI()", WebActivityTest.lastUrl(activity));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginThroughWeChatStoresLoginAndTellsPage() throws Exception {
        installWeChat();
        ActivityController<WebActivity> web = WebActivityTest.startWeb();
        WebActivity activity = web.get();

        WebActivityTest.bridge(activity).webchatLoginOfAndroid();
        Bundle req = sentToWeChat(activity);
        // Type 1 together with the user-info scope marks an auth request.
        assertEquals(1, req.getInt("type"));
        assertEquals("snsapi_userinfo", req.getString("scope"));

        // The web screen pauses while the entry activity runs, as it would behind it; resuming it
        // later is when it reports the login to the page.
        web.pause();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer(1, 0, "code7")).setup().get();
        assertTrue(AppHost.runUntil(entry::isFinishing));
        String account = MyCacheUtil.getLoginInfo().getAccount();
        assertEquals(serverRule.server.codeLogin("code7").get("account"), account);
        // isLogin is 1 after the entry activity and becomes 2 once the resumed web screen has
        // called loginSuccess on the page.
        assertEquals(1, MyCacheUtil.getIsLogin(activity));
        assertEquals(2, MyCacheUtil.getLoginType(activity));

        web.resume();
        assertEquals("javascript:loginSuccess('" + account + "')", WebActivityTest.lastUrl(activity));
        assertEquals(2, MyCacheUtil.getIsLogin(activity));
    }

    @Test
    public void cancelledOrFailedLoginStoresNothingAndCloses() throws Exception {
        // errCode -1 closes the screen at once without contacting the server.
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class, answer(1, -1, null)).setup().get();
        assertTrue(cancelled.isFinishing());

        // With the server stopped, the code exchange fails: a network toast appears, isLogin stays
        // 0 and no login info is stored.
        serverRule.server.stop();
        WXEntryActivity failed = Robolectric.buildActivity(WXEntryActivity.class, answer(1, 0, "code7")).setup().get();
        assertTrue(AppHost.runUntil(failed::isFinishing));
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MyCacheUtil.getIsLogin(failed));
        assertNull(MyCacheUtil.getLoginInfo());
    }

    @Test
    public void payHandsServerOrderToWeChat() throws Exception {
        installWeChat();
        WebActivity activity = WebActivityTest.startWeb().get();
        WebActivityTest.bridge(activity).paltformAndroidPay("r1", "acc", "role", "e1", "");

        // The order arrives from the server asynchronously, so the test waits until an intent is
        // queued; peek leaves that intent for sentToWeChat.
        assertTrue(AppHost.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Bundle req = sentToWeChat(activity);
        // The pay request carries the server's partner id, a package made of prepay_id= plus the
        // prepay id, a 32-character nonce and signature, and a numeric timestamp.
        assertEquals("1000000001", req.getString("partnerId"));
        assertEquals("prepay_id=" + req.getString("prepayId"), req.getString("packageValue"));
        assertEquals(32, req.getString("nonceStr").length());
        assertTrue(req.getString("timeStamp").matches("\\d+"));
        assertEquals(32, req.getString("sign").length());

        // The type 3 answer goes through WXPayEntryActivity, which closes right away.
        WXPayEntryActivity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class, answer(3, 0, null)).setup().get();
        assertTrue(payEntry.isFinishing());
    }

    @Test
    public void shareSendsLinkAndThumbnailToFriendAndCircle() throws Exception {
        installWeChat();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WebActivity activity = WebActivityTest.startWeb().get();
        WebActivity.JsOperation js = WebActivityTest.bridge(activity);

        js.webChatAndroidShareFriend("Title", "Desc", "http://client.example/s", "file://" + image, "");
        Bundle req = sentToWeChat(activity);
        assertEquals(0, req.getInt("scene"));
        assertEquals("Title", req.getString("title"));
        assertEquals("Desc", req.getString("description"));
        assertEquals("http://client.example/s", req.getString("webpageUrl"));
        byte[] thumb = req.getByteArray("thumbData");
        // The thumbnail is rescaled to 120 pixels wide before it is sent.
        assertEquals(120, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());

        js.webChatAndroidShareFriendCircle("Title", "Desc", "http://client.example/s", "file://" + image, "");
        // Scene 0 comes from the friend method and scene 1 from the circle method.
        assertEquals(1, sentToWeChat(activity).getInt("scene"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer(2, 0, null)).setup().get().isFinishing());

        // A missing image file still sends the share, only without thumbData.
        js.webChatAndroidShareFriend("Title", "Desc", "http://client.example/s", "file://" + image + ".gone", "");
        assertNull(sentToWeChat(activity).getByteArray("thumbData"));
    }
}
