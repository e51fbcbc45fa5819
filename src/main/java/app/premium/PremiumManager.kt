package app.premium

/**
 * Holds the user's premium status for the screens and the ads.
 */
object PremiumManager {
    object PremiumState {
        @JvmStatic
        var isPremium = false
    }
}
