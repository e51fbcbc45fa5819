/*
 * Screen that sells the "no_ads" product. onCreate builds the BillingHelper and AdManager, wires
 * the buy button and toolbar, then decides whether to load a banner and whether the button already
 * shows the activated label. Clicks and activity results are passed to the BillingHelper, which is
 * released in onDestroy, so every billing call depends on onCreate having run first.
 */
package com.norvelio.currencyconverter.premium;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelio.currencyconverter.BaseActivity;
import com.norvelio.currencyconverter.R;
import com.norvelio.currencyconverter.utils.AdManager;
import com.norvelio.currencyconverter.utils.AdsUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PremiumActivity extends BaseActivity implements View.OnClickListener, PremiumListener {

    /**
     * Both helpers are created in onCreate and used by the other methods, so they are null before
     * that point.
     */
    private AdManager adManager;
    private BillingHelper billingHelper;
    /**
     * Found by R.id.disableAdButton; onClick compares its id to pick the buy action.
     */
    private Button buyButton;


    /**
     * Decide if ad container will be visible
     */
    private void updateAdVisibility() {
        // A banner is loaded only when the ads switch allows ads and "no_ads" is not owned;
        // otherwise the layoutForAdd container is set to GONE, so it takes no space in the layout.
        if (AdsUtils.shouldShowAds() && !billingHelper.isPurchased("no_ads")) {
            adManager.loadBanner();
        } else {
            findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
        }
    }

    @Override
    public void loadAds() {
        // PremiumListener callback that asks the AdManager to refresh for this activity.
        adManager.refresh(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void showPremiumActivated() {
        // The null check lets this be called before onCreate has assigned the button.
        if (buyButton != null) {
            buyButton.setText(getResources().getString(R.string.premium_activated));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the BillingHelper first, and the base class sees it only when billing
        // reports it as not handled.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // This runs for any request code that returns RESULT_OK, whether or not billing handled
        // it.
        if (resultCode == Activity.RESULT_OK) {
            billingHelper.purchase(this, "no_ads");
            buyButton.setText(getResources().getString(R.string.premium_activated));
        }
    }


    @Override
    public void onClick(View v) {
        // Only the buy button is acted on; other views using this listener do nothing.
        if (v.getId() == buyButton.getId()) {
            // An owner gets a toast instead of a second purchase; otherwise a Firebase event is
            // logged before the purchase flow starts.
            if (billingHelper.isPurchased("no_ads")) {
                Toast.makeText(this, getResources().getString(R.string.premium_activated), Toast.LENGTH_LONG).show();
            } else {
                // Obtain the FirebaseAnalytics instance.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                mFirebaseAnalytics.logEvent("button_buy_premium", null);
                billingHelper.purchase(this, "no_ads");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // applyTheme runs before super.onCreate and setContentView, so the theme is in place when
        // the layout is inflated.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        adManager = new AdManager(this);
        billingHelper = new BillingHelper(this);
        // Add button and listeners for premium
        buyButton = (Button) findViewById(R.id.disableAdButton);
        buyButton.setOnClickListener(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) findViewById(R.id.title);
        // Only the toolbar is null-checked, so the layout must contain the title view whenever it
        // contains the toolbar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            title.setText(getResources().getString(R.string.premium_button_and_menu));
            title.setTextColor(getResources().getColor(R.color.cardBackground_Light));
            // The back arrow is tinted with the same light colour as the title, and tapping it
            // finishes the activity.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.cardBackground_Light), PorterDuff.Mode.SRC_ATOP);
            }
            toolbar.setNavigationIcon(drawable);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Check if ad should be visible or not
        updateAdVisibility();
        // The label is set from the stored purchase state each time the activity is created.
        if (billingHelper.isPurchased("no_ads")) {
            buyButton.setText(getResources().getString(R.string.premium_activated));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the BillingHelper created in onCreate before the base class teardown.
        billingHelper.release();
        super.onDestroy();
    }
}
