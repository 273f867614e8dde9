package com.quaviro.androidlibs.webview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one web page full screen, such as the user agreement or privacy policy. The back key
 * closes it.
 */
public class WebViewActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TYPE = "type";

    /**
     * type is the requested screen orientation (an ActivityInfo.SCREEN_ORIENTATION_* value, so 0
     * is landscape and 1 is portrait).
     */
    public static void actionStart(Context context, String url, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setRequestedOrientation(intent.getIntExtra(EXTRA_TYPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links followed from the page stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(intent.getStringExtra(EXTRA_URL));
    }
}
