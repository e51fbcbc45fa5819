// Stand-in for the RevenueCat purchases SDK (a billing service, not rebuilt). It offers one
// lifetime package with a price and answers that nobody has paid: a purchase always fails, and
// only a test's own call to setEntitlementActive can make a customer premium. Without a network
// every call fails as the real SDK would.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class PurchasesError(val message: String)

class Price(val formatted: String)

class StoreProduct(val price: Price)

class StoreTransaction

class Package(val identifier: String, val product: StoreProduct)

class Offering(val identifier: String, val lifetime: Package?)

class Offerings(val current: Offering?)

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val entitlements: EntitlementInfos)

fun interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    internal var customerInfo = CustomerInfo(EntitlementInfos(emptyMap()))
        private set

    /**
     * Hears the customer info at once and after each change.
     */
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            value?.onReceived(customerInfo)
        }

    /**
     * For tests only: gives or takes the entitlement, as a purchase in a real store would.
     */
    fun setEntitlementActive(identifier: String, active: Boolean) {
        customerInfo = CustomerInfo(EntitlementInfos(mapOf(identifier to EntitlementInfo(identifier, active))))
        updatedCustomerInfoListener?.onReceived(customerInfo)
    }

    internal fun offline(): Boolean {
        val manager = configuration.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected != true
    }

    companion object {
        internal val networkError = PurchasesError("Network error: no connection to the store")

        @JvmStatic
        lateinit var sharedInstance: Purchases
            private set

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            sharedInstance = Purchases(configuration)
            return sharedInstance
        }
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) {
    if (offline()) return onError(Purchases.networkError)
    // This is a fixed offering with one lifetime package, where the real SDK fetches the offerings
    // set up on RevenueCat's servers.
    val lifetime = Package("\$rc_lifetime", StoreProduct(Price("$4.99")))
    onSuccess(Offerings(Offering("default", lifetime)))
}

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    if (offline()) onError(Purchases.networkError) else onSuccess(customerInfo)
}

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
) {
    // Fails every time with userCancelled false, where the real SDK opens the store's billing
    // flow.
    onError(if (offline()) Purchases.networkError else PurchasesError("The store is not available here"), false)
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    // Hands back the stored customer info without asking the store, unlike the real restore, which
    // syncs the store's purchases.
    if (offline()) onError(Purchases.networkError) else onSuccess(customerInfo)
}
