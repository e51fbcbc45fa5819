/*
 * Kotlin one-argument function that casts its argument to Integer and forwards it with the stored
 * activity to ActivityTipCalc.callSetTipPercent, returning that call's result; a non-Integer
 * argument fails the cast with ClassCastException.
 */
package app.base;

import com.norvelio.currencyconverter.activities.ActivityTipCalc;

import kotlin.jvm.functions.Function1;

public final class TipCalcSelectionHandler implements Function1 {
  public final ActivityTipCalc activity;

  public TipCalcSelectionHandler(ActivityTipCalc activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object value) {
    return ActivityTipCalc.callSetTipPercent(this.activity, (Integer) value);
  }
}
