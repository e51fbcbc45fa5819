/*
 * Keeps the Application in a static field at construction, so getContext can return the
 * application context from anywhere. onCreate applies the saved theme and configures the purchases
 * SDK, passing its shared instance to PremiumManager. WorkManager gets a default configuration
 * through the Provider.
 */
package com.norvelio.currencyconverter.core

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import app.premium.PremiumManager
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import prefs.ThemePrefs

class App : Application(), Configuration.Provider {

    /**
     * init runs before onCreate, so instance is already set when ThemePrefs.applyTheme calls
     * getContext.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        ThemePrefs.applyTheme(getContext())
        val purchasesConfiguration = PurchasesConfiguration.Builder(this, "REVENUECAT_API_KEY")
            .build()
        PremiumManager.listen(Purchases.configure(purchasesConfiguration))
    }

    /**
     * WorkManager starts on first use with this configuration.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
