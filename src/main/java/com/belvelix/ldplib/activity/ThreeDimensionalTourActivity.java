/*
 * Shows a web page passed in the "url" extra inside a WebView, under a toolbar whose navigation
 * button closes the screen. start builds the launch intent and onCreate reads that same extra key
 * back, so both must keep the same name. A progress view stays visible until the WebView client
 * reports that the page has finished loading, and is then hidden.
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

@SuppressLint("SetJavaScriptEnabled")
public class ThreeDimensionalTourActivity extends AppCompatActivity {
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ThreeDimensionalTourActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_dimensional_tour);

        String url = getIntent().getStringExtra("url");

        WebView webView = findViewById(R.id.three_dimensional_tour_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs on every page finish, including any later page the tour navigates to;
                // once hidden, the progress view is never shown again.
                findViewById(R.id.three_dimensional_tour_progress).setVisibility(View.GONE);
            }
        });


        Toolbar toolbar = findViewById(R.id.three_dimensional_tour_toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
