/*
 * Stateless window-insets listener that calls ActivityPocketGuide.applyWindowInsets for the view
 * and returns the WindowInsetsCompat it produces, so whether insets are consumed is decided there.
 */
package app.base;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.norvelio.currencyconverter.activities.ActivityPocketGuide;

public final class PocketGuideInsetsListener implements OnApplyWindowInsetsListener {
  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    return ActivityPocketGuide.applyWindowInsets(view, insets);
  }
}
