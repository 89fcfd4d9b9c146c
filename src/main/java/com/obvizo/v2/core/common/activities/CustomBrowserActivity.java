/*
 * Shows a full-screen WebView that loads the page named by the intent's url extra.
 */
package com.obvizo.v2.core.common.activities;

import android.os.Bundle;
import android.webkit.WebView;

public class CustomBrowserActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
