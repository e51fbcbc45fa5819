/*
 * Casts the single argument of this Kotlin function to Integer and passes it, with the activity
 * captured at construction, to ActivityTipCalc.callSetNumOfPeople, returning its result.
 */
package app.base;

import com.norvelio.currencyconverter.activities.ActivityTipCalc;

import kotlin.jvm.functions.Function1;

public final class TipCalcValueHandler implements Function1 {
  public final ActivityTipCalc activity;

  public TipCalcValueHandler(ActivityTipCalc activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object value) {
    return ActivityTipCalc.callSetNumOfPeople(this.activity, (Integer) value);
  }
}
