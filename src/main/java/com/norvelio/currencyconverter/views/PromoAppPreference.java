/*
 * Settings preference whose bound view holds three PromoAppItem rows. Each row is filled with a
 * fixed icon, name and rating, and a tap opens a fixed store listing through PlayStoreUtils and
 * logs a Firebase event named for that row. No state is kept between binds.
 */
package com.norvelio.currencyconverter.views;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.norvelio.currencyconverter.R;
import com.norvelio.currencyconverter.utils.PlayStoreUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class PromoAppPreference extends Preference {

    public PromoAppPreference(Context context) {
        super(context);
    }

    public PromoAppPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromoAppPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(View view) {
        // The lookups run after super.onBindView on the view passed in. The preference's layout
        // must contain promoApp_1 to promoApp_3 as PromoAppItem views, or the cast or the bind
        // call fails.
        super.onBindView(view);
        PromoAppItem appOne = (PromoAppItem) view.findViewById(R.id.promoApp_1);
        appOne.bind(R.drawable.ic_promoter_oil_price, R.string.promoter_appName_1 , 4.5f);
        // setOnClickListener replaces any earlier listener, so rebinding the same view does not
        // stack handlers.
        appOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store listing is opened first and the event logged after it; the event name
                // tells the three rows apart in analytics.
                PlayStoreUtils.openAppInStore(getContext(), "com.example.metalcharts");
                // Obtain the FirebaseAnalytics instance.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                mFirebaseAnalytics.logEvent("clicked_promo_app_one", null);
            }
        });

        // Same pattern as the first row; only the drawable, string, package and event name differ.
        PromoAppItem appTwo = (PromoAppItem) view.findViewById(R.id.promoApp_2);
        appTwo.bind(R.drawable.ic_promoter_gold_price, R.string.promoter_appName_2, 4.5f);
        appTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayStoreUtils.openAppInStore(getContext(), "com.example.silver_and_gold_price_calc");
                // Obtain the FirebaseAnalytics instance.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                mFirebaseAnalytics.logEvent("clicked_promo_app_two", null);
            }
        });

        PromoAppItem appThree = (PromoAppItem) view.findViewById(R.id.promoApp_3);
        // This rating is 4.4, so the row shows "4.4" while the other two show "4.5".
        appThree.bind(R.drawable.ic_promoter_commodities, R.string.promoter_appName_3, 4.4f);
        appThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayStoreUtils.openAppInStore(getContext(), "com.example.commodities");
                // Obtain the FirebaseAnalytics instance.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
                mFirebaseAnalytics.logEvent("clicked_promo_app_three", null);
            }
        });
    }
}
