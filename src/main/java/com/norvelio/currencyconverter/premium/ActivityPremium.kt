/*
 * Runs the premium purchase screen. onCreate asks the purchases SDK for customer info. An active
 * "premium" entitlement turns the purchase button into a status label; otherwise the current
 * offering's lifetime package is stored and its price shown. Button clicks go through companion
 * functions: close finishes, restore shows the progress bar and restores after a delay, purchase
 * checks the network and buys the stored package. A successful purchase or restore posts
 * PremiumStatusEvent on the default EventBus, and the callbacks hide the progress bar.
 */
package com.norvelio.currencyconverter.premium

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import app.base.BaseActivity
import com.norvelio.currencyconverter.R
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import common.AppUtils
import app.binding.PremiumBinding
import app.events.PremiumStatusEvent
import app.premium.PremiumManager
import org.greenrobot.eventbus.EventBus

class ActivityPremium : BaseActivity() {

    /**
     * Stays null until offerings return a lifetime package, and purchase starts nothing while it
     * is null.
     */
    private var selectedPackage: Package? = null
    private lateinit var binding: PremiumBinding

    private fun showAlertDialog(context: Context?, s: String?) {
        // The dialog appears only while the activity is at least RESUMED. Otherwise the message is
        // dropped.
        lifecycle.currentState.takeIf { it.isAtLeast(Lifecycle.State.RESUMED) }?.run {
            context?.let {
                AlertDialog.Builder(it)
                    .setMessage(s)
                    .show()
            }
        }
    }

    private fun loadOfferings() {
        // Only the current offering's lifetime package is used. If either is missing, the button
        // keeps its text and selectedPackage stays null.
        Purchases.sharedInstance.getOfferingsWith { offerings ->
            offerings.current?.lifetime?.apply {
                selectedPackage = this
                binding.btnPurchase.text = this.product.price.formatted
            }
        }
    }

    private fun loadCustomerInfo() {
        // The entitlement counts only when it exists and isActive is true. A missing "premium" key
        // falls through to loadOfferings.
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { showAlertDialog(this, it.message) },
            onSuccess = { customerInfo ->
                val hasGreenCard = customerInfo.entitlements["premium"]?.isActive == true
                if (hasGreenCard) {
                    binding.btnPurchase.text = getString(R.string.premium_status_active)
                } else {
                    loadOfferings()
                }
            }
        )
    }

    private fun purchasePackage(p: Package) {
        // A user-cancelled purchase hides the progress bar without a dialog. Other errors show the
        // SDK message first.
        Purchases.sharedInstance.purchasePackageWith(
            this, p,
            onError = { error, userCancelled ->
                if (!userCancelled) {
                    showAlertDialog(this, error.message)
                }
                binding.progressBar.hide()
            },
            onSuccess = { _, _ ->
                EventBus.getDefault().post(PremiumStatusEvent())
                binding.progressBar.hide()
            }
        )
    }

    private fun restorePurchases() {
        Purchases.sharedInstance.restorePurchasesWith(
            onError = { error ->
                showAlertDialog(this, error.message)
                binding.progressBar.hide()
            },
            onSuccess = {
                EventBus.getDefault().post(PremiumStatusEvent())
                if (PremiumManager.PremiumState.isPremium) {
                    // Reads PremiumManager's state directly after posting the event, so the toast
                    // depends on that state already being premium.
                    AppUtils.showToast(this, R.string.premium_msg_restore_purchase_secusess)
                }
            }
        )
    }

    /**
     * Each listener hands this activity and the clicked view to a companion function, which
     * reaches private members through the instance.
     */
    private fun setupClickListeners() {
        binding.btnClosePremium.setOnClickListener { view ->
            close(
                this,
                view
            )
        }
        binding.btnRestorePurchase.setOnClickListener { view ->
            refresh(
                this,
                view
            )
        }
        binding.btnPurchase.setOnClickListener { view ->
            purchase(
                this,
                view
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadCustomerInfo()
        setupClickListeners()
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ActivityPremium::class.java)
            context.startActivity(intent)
        }

        /**
         * The caller's launcher receives the result when this screen finishes.
         */
        fun startForResult(context: Context, resultLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityPremium::class.java)
            resultLauncher.launch(intent)
        }

        /**
         * show() runs at the click, and the restore starts 1000 ms later.
         */
        private fun refresh(premium: ActivityPremium, view: View) {
            premium.binding.progressBar.show()
            // Purchases are restored one second after the click
            view.postDelayed({ restore(premium) }, 1000)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun close(premium: ActivityPremium, view: View) {
            premium.finish()
        }

        private fun restore(premium: ActivityPremium) {
            premium.restorePurchases()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun purchase(premium: ActivityPremium, view: View) {

            // With no network the dialog shows and the method returns before the progress bar
            // appears.
            if (!AppUtils.isNetworkAvailable(premium)) {
                val msg = premium.getString(R.string.msg_no_connection)
                premium.showAlertDialog(premium, msg)
                return
            }
            premium.selectedPackage?.let {
                premium.binding.progressBar.show()
                premium.purchasePackage(it)
            }
            // This check runs whether or not a purchase was started just above.
            if (premium.isPremium) {
                AppUtils.showToast(premium, R.string.premium_msg_already_active)
            }
        }
    }
}
