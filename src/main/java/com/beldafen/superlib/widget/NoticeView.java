/*
 * Builds in code, once per activity, a white full-screen layer holding a WebView and a top-right
 * close button, and adds it hidden above the activity's content. show loads a URL and reveals the
 * layer. The button only hides the layer, so the page stays loaded until the next show replaces
 * it.
 */
package com.beldafen.superlib.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 公告页：覆盖在游戏界面上的网页，右上角按钮关闭
 */
public class NoticeView {
    /**
     * One process-wide instance that holds the last activity passed to initWebview and its views.
     */
    @SuppressLint("StaticFieldLeak")
    private static NoticeView instance = new NoticeView();
    private Activity activity;
    private FrameLayout noticeLayout;
    private WebView webView;

    public static NoticeView getInstance() {
        return instance;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview(Activity activity) {
        // The same guard as in FunWebviewKit: the same activity is not given a second layer, while
        // a new activity gets a fresh one.
        if (this.activity == activity && noticeLayout != null) {
            return;
        }
        this.activity = activity;
        noticeLayout = new FrameLayout(activity);
        // Opaque white, so the game does not show through while the page is still loading.
        noticeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps link clicks inside this WebView instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        noticeLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button closeBtn = new Button(activity);
        closeBtn.setText("关闭");
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeLayout.setVisibility(View.GONE);
            }
        });
        // Added after the WebView, so it draws on top at the top-end corner of the FrameLayout.
        noticeLayout.addView(closeBtn, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        noticeLayout.setVisibility(View.GONE);
        activity.addContentView(noticeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show(String url) {
        // webView exists only after initWebview, so that must be called first.
        webView.loadUrl(url);
        noticeLayout.setVisibility(View.VISIBLE);
    }
}
