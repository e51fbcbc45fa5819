/*
 * Forwards keyboard editor actions from a TextView to ActivityCurrencyPicker.handleEditorAction
 * with the stored activity, and returns that method's boolean to the framework unchanged, where
 * true marks the action as consumed.
 */
package app.base;

import android.widget.TextView;

import com.norvelio.currencyconverter.activities.ActivityCurrencyPicker;

public final class CurrencyPickerEditorActionListener implements TextView.OnEditorActionListener {
  public final ActivityCurrencyPicker activity;

  public CurrencyPickerEditorActionListener(ActivityCurrencyPicker activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, android.view.KeyEvent event) {
    return ActivityCurrencyPicker.handleEditorAction(this.activity, view, actionId, event);
  }
}
