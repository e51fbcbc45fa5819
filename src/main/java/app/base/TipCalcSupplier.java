/*
 * Kotlin no-argument function bound to one ActivityTipCalc; invoking it returns whatever
 * ActivityTipCalc.provideValue gives for that activity.
 */
package app.base;

import com.norvelio.currencyconverter.activities.ActivityTipCalc;

import kotlin.jvm.functions.Function0;

public final class TipCalcSupplier implements Function0 {
  public final ActivityTipCalc activity;

  public TipCalcSupplier(ActivityTipCalc activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    return ActivityTipCalc.provideValue(this.activity);
  }
}
