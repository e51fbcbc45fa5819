/*
 * Delegates window-insets dispatch to the static ActivityMain.applyWindowInsets and returns its
 * result unchanged; it keeps no state, so one instance can serve any number of views.
 */
package app.base;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.norvelio.currencyconverter.activities.ActivityMain;

public final class MainInsetsListener implements OnApplyWindowInsetsListener {
  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    return ActivityMain.applyWindowInsets(view, insets);
  }
}
