/*
 * Shows the wiki page for one currency inside a WebView. start passes a currency code and name as
 * intent extras. onCreate puts the name in the toolbar, installs the WebView clients and picks the
 * wikiLinks entry at the same position as that code in the currency list, then loads it. loadPage
 * shows the progress bar and the chrome client hides it once a load finishes. Links stay inside
 * the WebView, so back steps through its history before the activity closes.
 */
package com.norvelio.currencyconverter.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.norvelio.currencyconverter.R
import app.base.WikiClickListener
import app.binding.WikiBinding
import utils.CurrencyUtils
import utils.ScaleUtils

class ActivityWiki : AppCompatActivity() {

    private lateinit var binding: WikiBinding

    /**
     * Shows the progress bar first, since only the chrome client set in setupClients hides it.
     * Wide viewport with overview mode fits the page to the screen width, starting at
     * ScaleUtils.initialScale().
     */
    private fun loadPage(url: String) {
        binding.progressBar.show()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.setPadding(0, 0, 0, 0)
        binding.webView.setInitialScale(ScaleUtils.initialScale())
        binding.webView.settings.useWideViewPort = true
        binding.webView.loadUrl(url)
    }

    /**
     * Runs before loadPage in onCreate, so the first load already reports progress to this client.
     */
    private fun setupClients() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // WebView reports progress from 0 to 100, so hide() runs only on a complete load. It
                // can run again for each later page.
                if (newProgress >= 100) {
                    binding.progressBar.hide()
                }
            }
        }
        binding.webView.webViewClient = UrlLoadingClient()
    }

    /**
     * Loads every link in the same WebView and returns true, so nothing leaves the activity and
     * each page joins the history that onBackPressed walks.
     */
    private class UrlLoadingClient : WebViewClient() {
        @SuppressWarnings("deprecation")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    /**
     * Back steps through WebView history first and closes the activity only when there is no page
     * to return to.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WikiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra throws here. start always puts both keys, but a null name passed to it
        // still ends in this exception.
        val currencyName = intent.getStringExtra("currencyName") ?: throw IllegalStateException("Currency name not provided")

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = currencyName

        binding.toolbar.setNavigationOnClickListener(WikiClickListener(this))

        setupClients()

        val currencyCode = intent.getStringExtra("currencyCode") ?: throw IllegalStateException("Currency code not provided")

        // The wiki links array is ordered like the currency list
        val i = CurrencyUtils.getCurrencies(this).map { it.code }.indexOfFirst { it == currencyCode }

        // For example, a code at position 3 in getCurrencies selects wikiLinks[3].
        val link = resources.getStringArray(R.array.wikiLinks).asList()[i]

        loadPage(link)
    }

    companion object {
        /**
         * The toolbar's navigation button closes the page.
         */
        @JvmStatic
        fun handleClick(activity: ActivityWiki, view: View) {
            activity.finish()
        }

        /**
         * Casts context to AppCompatActivity, so callers must pass an activity. The result comes
         * back with request code 1.
         */
        fun start(context: Context, currencyCode: String?, currencyName: String?) {
            val intent = Intent(context, ActivityWiki::class.java)
            intent.putExtra("currencyCode", currencyCode)
            intent.putExtra("currencyName", currencyName)
            (context as AppCompatActivity).startActivityForResult(intent, 1)
        }
    }
}
