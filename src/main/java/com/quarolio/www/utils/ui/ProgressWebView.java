/*
 * A WebView with a thin horizontal progress bar pinned to its top edge. The bar changes only
 * through the wrapper that setWebChromeClient installs: it updates the bar and then hands the call
 * to the caller's client. Until a client is set, the bar never changes. The wrapper passes on only
 * onProgressChanged and the three JavaScript dialog callbacks, so the caller's other
 * WebChromeClient overrides are not called.
 */
package com.quarolio.www.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Three density-independent pixels in real pixels; for example 3 × 2.0 = 6 px on a
        // density-2 screen, and the cast truncates.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // Absolute layout params place the bar at x 0, y 0 across the full width.
        addView(progressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    /**
     * 进度由包装后的WebChromeClient更新，其余回调交给传入的client
     */
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides when progress reaches 100 and shows again on the next load below
                // 100.
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
                progressBar.setProgress(newProgress);
                client.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return client.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return client.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                return client.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }
}
