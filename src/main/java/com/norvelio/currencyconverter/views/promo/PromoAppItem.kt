/*
 * Card view for one promoted app that inflates its own layout into itself; the owner fills it with
 * bind and sets the tap action with setOnClickAction.
 */
package com.norvelio.currencyconverter.views.promo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.norvelio.currencyconverter.R
import com.google.android.material.card.MaterialCardView

class PromoAppItem : FrameLayout {
    private var ivIcon: AppCompatImageView? = null
    private var tvName: TextView? = null
    private var tvRating: TextView? = null
    private var cvRoot: MaterialCardView? = null

    /**
     * Only the (Context, AttributeSet) constructor exists, which is the one XML inflation calls; a
     * null context throws here because of the !! operator.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context!!, attributeSet) {
        initViews()
    }

    /**
     * Inflating with this as root attaches the views, so the lookups below must follow inflate.
     */
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_promoapp_item, this)
        ivIcon = findViewById(R.id.ivIcon)
        tvName = findViewById(R.id.tvName)
        tvRating = findViewById(R.id.tvRating)
        cvRoot = findViewById(R.id.rootView)
    }


    /**
     * The listener goes on the inner card, not on this FrameLayout, and each call replaces the
     * earlier action.
     */
    fun setOnClickAction(click:()->Unit){
        cvRoot?.setOnClickListener {
            click.invoke()
        }
    }

    /**
     * The rating is shown through Float.toString, so 4.5f reads 4.5.
     */
    fun bind(iconId: Int, @StringRes nameRes: Int, rating: Float) {
        ivIcon?.setImageResource(iconId)
        tvName?.text = context.resources.getString(nameRes)
        tvRating?.text = rating.toString()

    }
}
