/*
 * Keeps a single process-wide premium flag that starts false. Each customer-info update from the
 * Purchases instance given to listen overwrites it.
 */
package app.premium

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.UpdatedCustomerInfoListener

/**
 * Holds the user's premium status for the screens and the ads, in step with the store's
 * "premium" entitlement.
 */
object PremiumManager {
    object PremiumState {
        @JvmStatic
        var isPremium = false
    }

    /**
     * Follows the customer info of the configured Purchases from now on.
     */
    @JvmStatic
    fun listen(purchases: Purchases) {
        // Setting this property replaces any earlier listener on that Purchases. A missing
        // entitlement, or one that is not active, makes the flag false.
        purchases.updatedCustomerInfoListener = UpdatedCustomerInfoListener { info ->
            PremiumState.isPremium = info.entitlements["premium"]?.isActive == true
        }
    }
}
