/*
 * Wraps the stored ActivityPocketGuide as a Kotlin no-argument function; each invoke asks
 * ActivityPocketGuide.provideValue for a value and returns it untyped as Object.
 */
package app.base;

import com.norvelio.currencyconverter.activities.ActivityPocketGuide;

import kotlin.jvm.functions.Function0;

public final class PocketGuideSupplier implements Function0 {
  public final ActivityPocketGuide activity;

  public PocketGuideSupplier(ActivityPocketGuide activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    return ActivityPocketGuide.provideValue(this.activity);
  }
}
