/*
 * Opens a URL passed in the launching Intent in a WebView screen. launchWebViewActivity packs the
 * extras, and onCreate reads them back, sets the title and back navigation, and hides the progress
 * view when a page finishes loading.
 */
package com.belvelix.ldplib.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvelix.ldplib.R;

/**
 * Shows a web page (a tour, a link of a listing, an alert link) inside the app. The page comes in
 * the "url" extra, an optional toolbar title in "title"; "javascript" turns JavaScript on, as 3D
 * tours need it.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_JAVASCRIPT = "javascript";

    /**
     * All three extras are always put, so a null title arrives as null and the toolbar keeps the
     * layout's title.
     */
    public static void launchWebViewActivity(Context context, String url, String title, boolean javaScriptEnabled) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_JAVASCRIPT, javaScriptEnabled);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.web_view_toolbar);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            toolbar.setTitle(title);
        }
        // The navigation icon closes the screen rather than going back in the page history.
        toolbar.setNavigationOnClickListener(view -> finish());

        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires for every finished page, but only the first has an effect, since nothing
                // shows the progress view again.
                findViewById(R.id.web_view_progress).setVisibility(View.GONE);
            }
        });
        // JavaScript stays off unless the extra is true. It is set before loadUrl, so the first
        // page already gets it.
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_JAVASCRIPT, false));

        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null or empty URL finishes the screen at once; the views were already inflated, but
        // nothing is loaded.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }
}
