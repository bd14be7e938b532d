/*
 * Hosts the app's single web page. It plays a fading launcher, asks the presenter for the client
 * URL, then loads one of three things: that URL, that URL with the cached account appended, or a
 * URL built after a server-side login check. The WebView is set up with caching, JavaScript and a
 * bridge object named androidJs, whose methods let the page trigger WeChat login, payment and
 * sharing, or report login and logout. The bridge methods act only while the main frame shows a
 * page from the client URL's scheme and host, tracked in currentPageUrl. Login state lives in
 * MyCacheUtil and is shared with the presenter.
 */
package com.quarolio.www.views.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.quarolio.www.R;
import com.quarolio.www.base.BaseActivity;
import com.quarolio.www.utils.cacheutils.MyCacheUtil;
import com.quarolio.www.utils.network.CommonUrl;
import com.quarolio.www.utils.network.entity.AccountInfo;
import com.quarolio.www.utils.network.entity.LoginInfo;
import com.quarolio.www.utils.network.entity.PayInfo;
import com.quarolio.www.utils.ui.BitmapUrl;
import com.quarolio.www.utils.ui.ProgressWebView;
import com.quarolio.www.utils.ui.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

import javax.inject.Inject;

/**
 * 加载页面的Activity
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements WebContract.MvpView {
    /**
     * 展示主界面
     */
    @Bind(R.id.wvMain)
    ProgressWebView wvMain;

    /**
     * 加载页面
     */
    @Bind(R.id.llLancher)
    LinearLayout llLancher;

    /**
     * 注入Presenter
     */
    @Inject
    WebPresenter webPresenter;
    /**
     * 微信登录、支付、分享所需
     */
    private IWXAPI api;

    /**
     * 当前WebView主框架加载的页面地址
     */
    private volatile String currentPageUrl;

    /**
     * 判断当前页面是否来自客户端地址所在的站点
     */
    private boolean isClientPage() {
        // Read once into a local because onPageStarted can rewrite the volatile field on the UI
        // thread while a bridge method runs on the WebView's JavaScript thread. Only scheme and
        // host are compared, ignoring case, so path, port and query do not matter: a page whose
        // host differs from the client URL's only in letter case passes, while the same host under
        // another scheme fails. A null page or unset client URL gives false, so the bridge does
        // nothing before the first page starts.
        String page = currentPageUrl;
        String client = MyCacheUtil.getClientUrl();
        if (page == null || client == null) {
            return false;
        }
        Uri pageUri = Uri.parse(page);
        Uri clientUri = Uri.parse(client);
        return pageUri.getHost() != null
                && pageUri.getHost().equalsIgnoreCase(clientUri.getHost())
                && pageUri.getScheme() != null
                && pageUri.getScheme().equalsIgnoreCase(clientUri.getScheme());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // Starts the launcher fade and the asynchronous client URL request together. The presenter
        // later calls back initWeb or getUrlFail, so the web view can become visible before any
        // page has loaded.
        lancher();
        webPresenter.getClientUrl();
    }

    @Override
    public void initInjector() {
        // Injection must come before attachView, because webPresenter stays null until
        // mActivityComponent fills it.
        mActivityComponent.inject(this);
        webPresenter.attachView(this);
    }

    @Override
    public void lancher() {
        // Fades the launcher from 0.8 to 0.1 opacity over CommonUrl.LANCHTIME. The listener keeps
        // it visible during the fade, then removes it from layout and shows the web view.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.1f);
        alphaAnimation.setDuration(CommonUrl.LANCHTIME);
        llLancher.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                llLancher.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llLancher.setVisibility(View.GONE);
                wvMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void getUrlFail() {
        // The presenter also calls this for failed login checks and failed payment lookups, not
        // only for the client URL request.
        ToastUtil.showNetworkErr(this);
    }

    /**
     * 初始化Web,用于第一次进入该页面，确认登录状态
     */
    @Override
    public void initWeb() {
        Log.i("initWeb LoginType", MyCacheUtil.getLoginType(this) + "");
        Log.i("initWeb getIsLogin", MyCacheUtil.getIsLogin(this) + "");


        try {
            // Branches on the cached login flag. A flag of 0 loads the bare client URL. Otherwise,
            // login type 0 loads the client URL with the cached account and nickname appended, and
            // any other type goes through checkLogin, which reloads after a server check or calls
            // reLogin. An exception while reading cached state also falls back to checkLogin.
            if (MyCacheUtil.getIsLogin(this) == 0) {
                loadWeb(MyCacheUtil.getClientUrl());
            } else if (MyCacheUtil.getLoginType(this) == 0) {
                loadWeb(webPresenter.jointLink());
            } else {
                webPresenter.checkLogin();
            }
        } catch (Exception e) {
            webPresenter.checkLogin();
        }

    }

    /**
     * 加载H5页面
     *
     * @param targeUrl 目标链接
     */
    @SuppressLint("JavascriptInterface")
    @Override
    public void loadWeb(String targeUrl) {
        //设置数据缓存
        setCache();
        //如果版本更新则删除缓存，并更新记录
        if (!MyCacheUtil.getNewVersion(this).equals(MyCacheUtil.getCurVersion(this))) {
            // The presenter stores the new version just before calling initWeb, so a version
            // change seen here clears WebView databases and cache folders before the page loads.
            // Without this, the cache-else-network mode set above would keep serving stale pages.
            clearCache();
            MyCacheUtil.setCurVersion(MyCacheUtil.getNewVersion(this), this);
        }

        // 启用js
        wvMain.getSettings().setJavaScriptEnabled(true);
        // 设置可以支持缩放
        wvMain.getSettings().setBuiltInZoomControls(true);
        // 添加一个对象, 让js可以访问该对象的方法
        // 参数1: 是本地对象, 参数2: 给该对象起个别名
        // js通过window.androidJs来访问java新添加的对象
        wvMain.addJavascriptInterface(new JsOperation(this), "androidJs");

        // 链接在当前WebView内打开
        wvMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, including links to other hosts, loads in this same WebView
                // rather than in an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded as soon as navigation starts, so isClientPage sees the new origin at
                // once and a page on another host loses bridge access immediately.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Each error reported through this callback shows its description as a long toast;
                // the load is not retried.
                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_LONG).show();
            }
        });

        wvMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // JavaScript alerts appear as short toasts instead of dialogs.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                // 一定要写这一句（不然浏览器永远处于假死状态)
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });


        // 加载url
        wvMain.loadUrl(targeUrl);
    }

    @Override
    public void setCache() {
        // Cache-else-network serves any cached copy regardless of its age, which is why loadWeb
        // clears caches when the server version changes.
        wvMain.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置 缓存模式
        //提高渲染优先级，开启 DOM storage API 功能
        wvMain.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvMain.getSettings().setDomStorageEnabled(true);
        //开启 database storage API 功能
        wvMain.getSettings().setDatabaseEnabled(true);
        //允许访问文件
        wvMain.getSettings().setAllowFileAccess(true);
        wvMain.getSettings().setLoadsImagesAutomatically(true);
        //设置编码格式
        wvMain.getSettings().setDefaultTextEncodingName("utf-8");
        // 设置应用缓存的路径
        String cacheDirPath = getFilesDir().getAbsolutePath() + CommonUrl.APP_CACAHE_DIRNAME;
        Log.i("cacheDirPath", cacheDirPath);
        // This is the same path that clearCache deletes: the files directory plus
        // CommonUrl.APP_CACAHE_DIRNAME.
        wvMain.getSettings().setAppCachePath(cacheDirPath);
        // 设置应用缓存是否可用
        wvMain.getSettings().setAppCacheEnabled(true);
    }

    @Override
    public void clearCache() {
        try {
            // A failure to delete either WebView database is printed and ignored, so the directory
            // cleanup below still runs.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 应用缓存目录
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + CommonUrl.APP_CACAHE_DIRNAME);
        // /data/data/com.xxx.xxx/cache
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        // 删除 webview 缓存目录
        if (webviewCacheDir.exists()) {
            // Both cache directories are removed recursively through deleteFile; a directory that
            // does not exist is skipped.
            deleteFile(webviewCacheDir);
        }
        // 删除应用缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }

    }

    /**
     * Removes depth-first: each directory's children are deleted before the directory itself,
     * because File.delete does not remove a non-empty directory.
     */
    public void deleteFile(File file) {
        if (file.exists()) {// 判断文件是否存在
            if (file.isFile()) {// 判断是否是文件
                file.delete();// 删除文件
            } else if (file.isDirectory()) {// 否则如果它是一个目录
                File[] files = file.listFiles();// 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
                    this.deleteFile(files[i]);// 把每个文件用这个方法进行迭代
                }
            }
            // Runs for files as well as directories. For a file it repeats the delete above; for a
            // directory it can succeed only after the loop has emptied it.
            file.delete();// 删除文件夹
        }
    }

    /**
     * 微信登录
     */
    @Override
    public void loginWechat() {
        // Creates a fresh IWXAPI on every call and keeps it in api; pay and share do the same.
        api = WXAPIFactory.createWXAPI(this, CommonUrl.APP_ID);
        if (!api.isWXAppInstalled()) {
            Log.i("unisWXAppInstalled", "");
            // Bridge methods reach this point on the WebView's JavaScript thread, so the call to
            // the page's hiddenLoadingUI is posted to the UI thread, where WebView calls belong.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wvMain.loadUrl("javascript:hiddenLoadingUI()");
                }
            });
            Toast.makeText(this, "\u672a\u5b89\u88c5\u5fae\u4fe1", Toast.LENGTH_SHORT).show();
        } else {

            Log.i("isWXAppInstalled", "");
            api.registerApp(CommonUrl.APP_ID);
            // Sends an authorization request for the snsapi_userinfo scope after registering the
            // app id.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "bigman wechat";
            api.sendReq(req);
        }
    }

    /**
     * 微信支付
     *
     * @param mPayinfo 微信支付所需要的参数
     */
    @Override
    public void weChatPay(PayInfo mPayinfo) {
        // Called by the presenter on the main thread once getWeChatPayInfo succeeds. It copies the
        // server-signed fields from PayInfo into a PayReq and turns the timestamp into text by
        // string concatenation.
        api = WXAPIFactory.createWXAPI(this, CommonUrl.APP_ID);
        if (!api.isWXAppInstalled()) {
            Log.i("unisWXAppInstalled", "");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wvMain.loadUrl("javascript:hiddenLoadingUI()");
                }
            });
            Toast.makeText(this, "\u672a\u5b89\u88c5\u5fae\u4fe1", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("isWXAppInstalled", "");
            api.registerApp(CommonUrl.APP_ID);
            PayReq req = new PayReq();
            req.appId = CommonUrl.APP_ID;
            req.partnerId = mPayinfo.getPartner_id();
            req.prepayId = mPayinfo.getPrepay_id();
            req.packageValue = mPayinfo.getPackageX();
            req.nonceStr = mPayinfo.getNoncestr();
            req.timeStamp = mPayinfo.getTimestamp() + "";
            req.sign = mPayinfo.getSign();
            api.sendReq(req);

        }
    }

    /**
     * 重新登录App，清除缓存
     */
    @Override
    public void reLogin() {
        // Delegates to MyCacheUtil.clearCache. It runs after a token older than seven days or on
        // the page's logout call, and it does not reload the page.
        MyCacheUtil.clearCache(this);
    }

    /**
     * 微信好友，朋友圈分享
     *
     * @param link        分享链接
     * @param imgUrl      图片地址
     * @param title       标题
     * @param description 描述
     * @param type        0,好友；1，朋友圈
     */
    @Override
    public void wechatShare(String link, String imgUrl, String title, String description, int type) {

        api = WXAPIFactory.createWXAPI(this, CommonUrl.APP_ID);
        if (!api.isWXAppInstalled()) {
            // Unlike login and pay, a missing WeChat app here only shows the toast and leaves the
            // page's loading UI alone.
            Toast.makeText(this, "\u672a\u5b89\u88c5\u5fae\u4fe1", Toast.LENGTH_SHORT).show();
        } else {
            api.registerApp(CommonUrl.APP_ID);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = link;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.mediaObject = webpage;
            msg.title = title;
            Bitmap bmp = BitmapUrl.GetLocalOrNetBitmap(imgUrl);
            // When no bitmap is obtained, the message goes without a thumbnail; otherwise the
            // image is scaled to 120 by 120 pixels with filtering.
            if (bmp != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                msg.thumbData = BitmapUrl.Bitmap2Bytes(thumbBmp);
            }
            msg.description = description;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds makes each transaction id distinct. The scene takes
            // type directly: 0 for a friend chat, 1 for the moments timeline.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = type;
            api.sendReq(req);
        }

    }

    /**
     * Time of the last back press that showed the exit hint. Because it starts at 0, the first
     * press always shows the hint.
     */
    public long exitTime = 0;

    /**
     * 点击两次退出程序
     */
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms finishes every activity in sAllActivitys and ends the
        // process. For example, presses at t and t+1500 exit; presses at t and t+2500 only show
        // the hint again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {

            for (Activity activity : sAllActivitys) {
                activity.finish();
            }
            sAllActivitys.clear();
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        Log.i("wxp onResume", MyCacheUtil.getIsLogin(this) + "");

        // Flag 1 is consumed once: it is set to 2 before the page's loginSuccess is called with
        // the cached account, so returning to this screen again does not repeat the call.
        if (MyCacheUtil.getIsLogin(this) == 1) {
            MyCacheUtil.setIsLogin(2, this);
            wvMain.loadUrl("javascript:loginSuccess('" + MyCacheUtil.getLoginInfo().getAccount() + "')");
        }
        super.onResume();

    }

    /**
     * 和JS交互
     */
    class JsOperation {
        Activity mActivity;

        public JsOperation(Activity muActivity) {
            mActivity = muActivity;
        }

        /**
         * 微信登录
         */
        @JavascriptInterface
        public void webchatLoginOfAndroid() {
            // Every bridge method starts with this origin check and returns silently if it fails.
            // A page from another host, reached by in-app navigation, therefore cannot trigger
            // login, payment, sharing or cache changes.
            if (!isClientPage()) {
                return;
            }
            Log.i("webchatLoginOfAndroid", "   webchatLoginOfAndroid");
            loginWechat();

        }

        /**
         * 微信支付函数
         *
         * @param rolesIDJS     角色ID
         * @param account       用户账号
         * @param roleNameJS    角色名字
         * @param exchangePrice 兑换商品ID
         * @param xdm           未使用
         */
        @JavascriptInterface
        public void paltformAndroidPay(String rolesIDJS, String account, String roleNameJS, String exchangePrice, String xdm) {
            if (!isClientPage()) {
                return;
            }
            Log.i("webchatPayOfAndroid", "   webchatPayOfAndroid");
            // Only the first four values reach the presenter. It fetches signed payment data and
            // then calls weChatPay.
            webPresenter.getWeChatPayInfo(rolesIDJS, account, roleNameJS, exchangePrice);
        }


        /**
         * 微信分享好友
         *
         * @param dataTitle     分享标题
         * @param dataShareDesc 分享描述
         * @param dataHtml      分享链接
         * @param dataImage     分享图片
         * @param dateJS        未使用
         */
        @JavascriptInterface
        public void webChatAndroidShareFriend(String dataTitle, String dataShareDesc, String dataHtml, String dataImage,
                                              String dateJS) {
            if (!isClientPage()) {
                return;
            }
            // The page's argument order is rearranged to link, image, title, description, with
            // scene 0 for a friend.
            wechatShare(dataHtml, dataImage, dataTitle, dataShareDesc, 0);

        }

        /**
         * 微信分享朋友圈
         *
         * @param dataTitle     分享标题
         * @param dataShareDesc 分享描述
         * @param dataHtml      分享链接
         * @param dataImage     分享图片
         * @param dateJS        未使用
         */
        @JavascriptInterface
        public void webChatAndroidShareFriendCircle(String dataTitle, String dataShareDesc, String dataHtml, String dataImage,
                                                    String dateJS) {
            if (!isClientPage()) {
                return;
            }
            Log.i("FriendCircle", " wareFriendCircle");
            wechatShare(dataHtml, dataImage, dataTitle, dataShareDesc, 1);

        }

        /**
         * 微信登录成功的回调
         *
         * @param account   用户账号
         * @param nickname  用户昵称
         * @param loginType 登录方式
         */
        @JavascriptInterface
        public void getLoginInfoOfAndroid(String account, String nickname, int loginType) {


            if (!isClientPage()) {
                return;
            }
            Log.i("loginOfAndroid", "loginOfAndroid");
            // Sets the login flag to 2 and stores the account, nickname and type that jointLink
            // later appends to the client URL.
            MyCacheUtil.setIsLogin(2, getApplicationContext());
            MyCacheUtil.setAccountInfo(new AccountInfo(account, nickname, loginType));
        }

        /**
         * 手机登录成功的回调
         *
         * @param account    账号
         * @param loginToken 登录验证
         * @param tokenTime  令牌时间
         */
        @JavascriptInterface
        public void phoneLoginOfAndroid(String account, String loginToken, long tokenTime) {
            if (!isClientPage()) {
                return;
            }
            Log.i("phoneLoginOfAndroid", "phoneLoginOfAndroid");
            // Stores the phone login with an empty first field. checkLogin later measures the
            // token's age from tokenTime, taken as seconds.
            MyCacheUtil.setLoginInfo(new LoginInfo("", account, loginToken, tokenTime));
        }

        /**
         * 退出登录的回调函数
         */
        @JavascriptInterface
        public void logout() {
            if (!isClientPage()) {
                return;
            }
            Log.i("logoutOfAndroid", "logoutOfAndroid");
            reLogin();
        }
    }


}
