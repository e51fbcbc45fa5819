/*
 * Shows the reference page for one currency in a WebView. The currency code and display name
 * arrive as Intent extras; the code is looked up in the app's currency list, and the entry at the
 * same index of the wikiLinks string array gives the URL. The page is loaded again on every
 * onStart, and a progress callback shows a loading dialog while loading and hides it at 100, with
 * onStop hiding it as well. Back first steps through the WebView's history before leaving.
 */
package com.norvelio.currencyconverter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvelio.currencyconverter.l.AdsUtils;
import com.norvelio.currencyconverter.l.CurrencyUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WikiActivity extends AppCompatActivity {

    private WebView webView;
    private String[] wikiLinks;
    private String currencyCode;
    private MaterialDialog loadingDialog;

    /**
     * Relies on wikiLinks being ordered like the currency list; the match ignores case, a later
     * match overwrites an earlier one, and the URL stays empty when no code matches.
     */
    private String getWikiUrl() {
        String url = "";
        for (int i = 0; i < CurrencyUtils.getCurrencies(getApplicationContext()).size(); i++) {
            if (CurrencyUtils.getCurrencies(getApplicationContext()).get(i).getCode().equalsIgnoreCase(currencyCode)) {
                url = wikiLinks[i];
            }
        }
        return url;
    }

    /**
     * Turns on JavaScript and zoom and uses a wide viewport with an initial scale from AdsUtils;
     * overview mode is set only on API level 18 or higher.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWikiPage() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.setBackgroundColor(getResources().getColor(R.color.wiki_background));

        if (Build.VERSION.SDK_INT >= 18) {
            webView.getSettings().setLoadWithOverviewMode(true);
        }

        webView.setPadding(0, 0, 0, 0);
        webView.setInitialScale(AdsUtils.getInitialScale());
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl(getWikiUrl());
    }

    /**
     * Acts only while the window has focus: the first focused call builds the dialog through the
     * builder chain, and later calls show the stored dialog.
     */
    public void showLoading() {
        if (loadingDialog != null) {
            if (this.hasWindowFocus()) {
                loadingDialog.show();
            }
        } else {
            if (this.hasWindowFocus()) {
                loadingDialog = new MaterialDialog.Builder(this).
                        b(R.string.loading_spiner).
                        d(R.color.app_color_red).
                        h(R.color.cardBackground_Light).
                        progress(true, 0).
                        c();
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Does nothing when no dialog has been built or it is not showing, so both the progress
     * callback and onStop can call it at any time.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages visited inside the WebView before closing the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki);
        // Loaded before any page load so getWikiUrl can index into it.
        wikiLinks = getResources().getStringArray(R.array.wikiLinks);
        webView = (WebView) findViewById(R.id.webView);


        String currencyName = getIntent().getStringExtra("currencyName");
        currencyCode = getIntent().getStringExtra("currencyCode");

        Toolbar wikiToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) findViewById(R.id.wikiActivityTitle);

        if (wikiToolbar != null) {
            setSupportActionBar(wikiToolbar);
            title.setText(currencyName);
            title.setTextColor(getResources().getColor(R.color.cardBackground_Light));

            wikiToolbar.setNavigationIcon(R.drawable.ic_close);
            wikiToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WikiActivity.this.finish();
                }
            });
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Every progress step above 0 calls showLoading, and reaching 100 hides the
                // dialog, so a page that finishes loading leaves it hidden.
                if (newProgress > 0) {
                    showLoading();
                }
                if (newProgress >= 100) {
                    hideLoading();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the activity reloads the page.
        loadWikiPage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the dialog when the activity leaves the screen so it does not remain open.
        hideLoading();
    }

    /**
     * Passes code and name under the keys onCreate reads; the context must be an AppCompatActivity
     * because of the cast, and the request code is 100.
     */
    public static class WikiStarter {
        public void start(Context context, String code, String name) {
            Intent intent = new Intent(context, WikiActivity.class);
            intent.putExtra("currencyCode", code);
            intent.putExtra("currencyName", name);

            ((AppCompatActivity) context).startActivityForResult(intent, 100);
        }
    }
}
