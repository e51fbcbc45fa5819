// Stand-in for the app's ad wrapper (ads are a service, not rebuilt): hands straight on to the
// banner loader and to the step after an interstitial, showing no ad.
package app.ads

import android.app.Activity

object AdsManager {
    @JvmStatic
    fun bind(activity: Activity, loadBanner: () -> Unit) = loadBanner()

    @JvmStatic
    fun showInterstitial(activity: Activity, next: () -> Unit) = next()
}
