/*
 * Passes window-insets events for a view straight to ActivityTipCalc.applyWindowInsetsCallback,
 * holding no state, and returns whatever insets that method produces to the framework.
 */
package app.base;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.norvelio.currencyconverter.activities.ActivityTipCalc;

public final class TipCalcInsetsListener implements OnApplyWindowInsetsListener {
  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    return ActivityTipCalc.applyWindowInsetsCallback(view, insets);
  }
}
