/*
 * Settings entry that fills three PromoAppItem cards, each with a fixed icon, name and rating, and
 * makes each card open a store listing and log an analytics event.
 */
package com.norvelio.currencyconverter.views.promo

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.norvelio.currencyconverter.R
import com.google.firebase.analytics.FirebaseAnalytics
import utils.RateDialogUtils

class PromoAppPreference : Preference {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * This runs on every bind, so the data and click actions are set again whenever the holder is
     * reused; the layout must contain app1, app2 and app3 as PromoAppItem views.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.findViewById(R.id.app2).apply {
            // The cast throws if the view is missing or of another type; after the cast, bind and
            // setOnClickAction resolve on PromoAppItem.
            this as PromoAppItem
            bind(R.drawable.ic_promoter_oil_price, R.string.promoter_appName_1, 4.5f)
            setOnClickAction {
                // Inside apply, a bare context would mean the view's context, so the qualified
                // form uses the Preference's context; the analytics event has no parameters.
                RateDialogUtils.openAppInMarket(this@PromoAppPreference.context, "com.norvelio.metalcharts")
                FirebaseAnalytics.getInstance(this@PromoAppPreference.context).logEvent("clicked_promo_app_one", null)
            }
        }
        holder.findViewById(R.id.app1).apply {
            this as PromoAppItem
            bind(R.drawable.ic_promoter_gold_price, R.string.promoter_appName_2, 4.5f)
            setOnClickAction {
                RateDialogUtils.openAppInMarket(this@PromoAppPreference.context, "com.norvelio.silver_and_gold_price_calc")
                FirebaseAnalytics.getInstance(this@PromoAppPreference.context).logEvent("clicked_promo_app_two", null)
            }
        }
        holder.findViewById(R.id.app3).apply {
            this as PromoAppItem
            bind(R.drawable.ic_promoter_commodities, R.string.promoter_appName_3, 4.5f)
            setOnClickAction {
                RateDialogUtils.openAppInMarket(this@PromoAppPreference.context, "com.norvelio.commodities")
                FirebaseAnalytics.getInstance(this@PromoAppPreference.context).logEvent("clicked_promo_app_three", null)
            }
        }

    }
}
