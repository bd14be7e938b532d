/*
 * Defines the two sides of the web screen. The view side loads pages, manages WebView caches and
 * runs WeChat login, pay and share; the presenter side does the network work and calls back into
 * the view. The presenter first fetches the client URL. The view's initWeb then either loads
 * directly, loads the link from jointLink, or calls checkLogin, which in turn leads to reLogin or
 * getNewLoginInfo.
 */
package com.quarolio.www.views.web;

import com.quarolio.www.base.IPresenter;
import com.quarolio.www.base.IView;
import com.quarolio.www.utils.network.entity.PayInfo;

/**
 * web界面的契约接口
 */
public interface WebContract {
    interface MvpView extends IView {

        /**
         * 获取网页地址失败
         */
        void getUrlFail();


        /**
         * 启动页动画
         */
        void lancher();



        /**
         * 清除缓存
         */
        void clearCache();

        /**
         * 重新登录
         */
        void reLogin();

        /**
         * 加载WebView控件
         *
         * @param targeUrl 目标链接
         */
        void loadWeb(String targeUrl);


        /**
         * 设置缓存机制
         */
        void setCache();


        /**
         * 分享
         * @param link 分享链接
         * @param imgUrl 图片地址
         * @param title 标题
         * @param description 描述
         * @param type 0,好友；1，朋友圈
         */
        void wechatShare(String link, String imgUrl, String title, String description, int type);

        /**
         * 微信登录
         */
        void loginWechat();


        /**
         * 微信支付
         * @param mPayInfo 微信支付所需要的参数
         */
        void weChatPay(PayInfo mPayInfo);


        /**
         * 初始化WebView控件
         */
        void initWeb();

    }
    /**
     * jointLink returns a URL rather than loading it, so the view decides when to pass it to
     * loadWeb.
     */
    interface MvpPresenter extends IPresenter{
        /**
         * 根据服务器地址，获取客户端所需链接
         */
        void getClientUrl();
        /**
         * 获取微信支付信息
         * @param rolesIDJS 角色ID
         * @param account 用户账号
         * @param roleNameJS 角色名字
         * @param exchangePrice 兑换商品ID
         */
        void getWeChatPayInfo(String rolesIDJS, String account, String roleNameJS, String exchangePrice);

        /**
         * 检测用户登录信息是否过期
         */
        void checkLogin();

        /**
         * 重新登录获取用户基本信息
         */
        void getNewLoginInfo();


        /**
         * 拼接H5跳转地址
         */
        String jointLink();
    }
}
