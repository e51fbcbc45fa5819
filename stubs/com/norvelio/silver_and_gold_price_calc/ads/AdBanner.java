// Stand-in for the maker's ad library (an ad service, not rebuilt): shows no ad, leaves its
// container empty, and hides it for premium users.
package com.norvelio.silver_and_gold_price_calc.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

public class AdBanner {
    public AdBanner(Activity activity, String adUnitId, LifecycleOwner lifecycleOwner) {
    }

    public void load(FrameLayout container, boolean isPremium) {
        container.removeAllViews();
        container.setVisibility(isPremium ? View.GONE : View.VISIBLE);
    }
}
