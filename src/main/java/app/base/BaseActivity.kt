/*
 * Base for activities that draw edge to edge, stay registered on the default EventBus between
 * onCreate and onDestroy, and recreate on the main thread after each premium status event, so
 * isPremium is read anew.
 */
package app.base

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.events.PremiumStatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.premium.PremiumManager.PremiumState

abstract class BaseActivity : AppCompatActivity() {

    val isPremium: Boolean
        get() = PremiumState.isPremium

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    public override fun onDestroy() {
        // Pairs with the register in onCreate; without it the bus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // Recreate so the screen reflects the new premium status
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumStatusChanged(event: PremiumStatusEvent) {
        recreate()
    }
}
