/*
 * Turns a view click into a call to ActivityCurrencyPicker.handleClick, passing the clicked view
 * and the activity captured at construction, so the handling logic lives in the activity.
 */
package app.base;

import android.view.View;

import com.norvelio.currencyconverter.activities.ActivityCurrencyPicker;

public final class CurrencyPickerClickListener implements View.OnClickListener {
  public final ActivityCurrencyPicker activity;

  public CurrencyPickerClickListener(ActivityCurrencyPicker activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ActivityCurrencyPicker.handleClick(this.activity, view);
  }
}
