/*
 * Compound view that inflates view_promoapp_item into itself and fills its icon, name and rating
 * from resource ids. Every constructor runs initViews, so the child references are set before bind
 * can be called.
 */
package com.norvelio.currencyconverter.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvelio.currencyconverter.R;

public class PromoAppItem extends FrameLayout {

    private AppCompatImageView icon;
    private TextView nameView;
    private TextView ratingView;

    public PromoAppItem(Context context) {
        super(context);
        initViews();
    }

    public PromoAppItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PromoAppItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly under this
        // FrameLayout, where findViewById then finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_promoapp_item, this);
        icon = (AppCompatImageView) findViewById(R.id.icon);
        nameView = (TextView) findViewById(R.id.name);
        ratingView = (TextView) findViewById(R.id.rating);
    }

    public void bind(int iconRes, int nameRes, float rating)  {
        // The icon is set as the background, not the image source. The rating is printed with
        // String.valueOf, so 4.5f shows as "4.5" and 4.0f shows as "4.0".
        icon.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), iconRes));
        nameView.setText(getContext().getResources().getString(nameRes));
        ratingView.setText(String.valueOf(rating));
    }
}
