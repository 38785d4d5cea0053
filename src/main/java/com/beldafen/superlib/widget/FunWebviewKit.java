/*
 * Shows a full-screen web panel over an activity's content. The panel is built once per activity
 * from layout resources looked up by name. initWebview must run before show, which loads a URL and
 * reveals the panel; the close button hides it and then notifies the registered
 * NativePanelClickEvent. A file input on a page starts a system picker, and the chosen file goes
 * back to the page when the activity forwards its result to onFileActivityResult.
 */
package com.beldafen.superlib.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 覆盖在游戏界面上的网页面板（fun_layout_webviewkit）
 */
public class FunWebviewKit {
    /**
     * 网页选择文件的请求码，FunPackSdk.onActivityResult 把它转回 onFileActivityResult
     */
    private static final int FILE_CHOOSER_REQUEST = 99999;
    /**
     * One instance shared across the process. It keeps the last activity passed to initWebview
     * along with that activity's views.
     */
    @SuppressLint("StaticFieldLeak")
    private static FunWebviewKit instance = new FunWebviewKit();
    private Activity activity;
    private View panel;
    private WebView webView;
    private NativePanelClickEvent panelClickEvent;
    /**
     * The page's pending file request; at most one is held at a time. WebView expects exactly one
     * onReceiveValue call for each request, or the page's picker will not open again.
     */
    private ValueCallback<Uri[]> fileCallback;

    public static FunWebviewKit getInstance() {
        return instance;
    }

    /**
     * Resolves the name in the activity's own package and returns 0 when nothing matches.
     */
    private int resId(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview(Activity activity) {
        // Skips rebuilding when this activity already has a panel, so repeated calls add no second
        // copy. A different activity gets a new panel, and the references to the old one are
        // replaced.
        if (this.activity == activity && panel != null) {
            return;
        }
        this.activity = activity;
        panel = activity.getLayoutInflater().inflate(resId("fun_layout_webviewkit", "layout"), null);
        final TextView title = (TextView) panel.findViewById(resId("fun_pack_viewtitle", "id"));
        final ProgressBar loading = (ProgressBar) panel.findViewById(resId("fun_pack_viewloading", "id"));
        webView = (WebView) panel.findViewById(resId("fun_pack_webviewkit", "id"));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The spinner shows while loading and hides once progress reaches 100.
                loading.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // An earlier request still open is answered with null first, so the page is not
                // left waiting on it.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                try {
                    // Started from the activity so that its onActivityResult gets the pick, tagged
                    // with FILE_CHOOSER_REQUEST.
                    FunWebviewKit.this.activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                } catch (ActivityNotFoundException e) {
                    // When no app can pick files, the callback is cleared and false tells WebView
                    // that no chooser was shown.
                    fileCallback = null;
                    return false;
                }
                return true;
            }
        });

        panel.findViewById(resId("fun_pack_backbtn", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back moves only through the page history. On the first page it does nothing, and
                // the panel stays open.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        panel.findViewById(resId("fun_pack_closebtn", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the callback runs, so the callback already sees the panel gone.
                hide();
                if (panelClickEvent != null) {
                    panelClickEvent.onClick();
                }
            }
        });
        panel.setVisibility(View.GONE);
        // Added hidden over the whole content; afterwards it stays in the view tree and only its
        // visibility changes.
        activity.addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPanelClickEvent(NativePanelClickEvent event) {
        this.panelClickEvent = event;
    }

    public void show(String url) {
        // webView is set by initWebview, so that must run first.
        webView.loadUrl(url);
        panel.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // The null check lets hide be called safely before any initWebview.
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * 把选中的文件交给网页；取消选择时交回 null
     */
    public void onFileActivityResult(int requestCode, int resultCode, Intent intent) {
        // Nothing is pending, so there is nothing to deliver. requestCode is not checked here,
        // which leaves the routing of the right request to the caller.
        if (fileCallback == null) {
            return;
        }
        // Only RESULT_OK with an intent yields a file. Backing out of the picker gives null, which
        // the page treats as no selection.
        Uri uri = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
        fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so that a later result cannot reach a request that has already been answered.
        fileCallback = null;
    }
}
