/*
 * Gives typed access to the converter card's child views: currency and calculate buttons, swap and
 * menu icons, a line chart with its progress bar, dividers and value and rate labels. Only bind is
 * offered, so the card is inflated elsewhere and passed in; in this document,
 * ConverterNewsBinding.bind does that for its cardConverter child. bind resolves each id in turn
 * and stops at the first missing one with a NullPointerException naming it. On success the private
 * constructor stores every view in a final field, and getRoot returns the card itself.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.currencyconverter.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ConverterCardBinding implements ViewBinding {
  /**
   * The card view that bind received. bind casts it to MaterialCardView when it builds the
   * binding.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Field names here do not always match the ids they come from; this one is filled from
   * R.id.btnAdjustResult. Renaming an id in the layout means changing the id in bind, not this
   * field.
   */
  @NonNull
  public final AppCompatImageView adjustResultButton;

  @NonNull
  public final MaterialButton calculateOneButton;

  @NonNull
  public final MaterialButton calculateTwoButton;

  @NonNull
  public final MaterialButton chartPeriodButton;

  @NonNull
  public final MaterialButton currencyOneButton;

  @NonNull
  public final MaterialButton currencyTwoButton;

  @NonNull
  public final AppCompatImageView popupMenuButton;

  @NonNull
  public final AppCompatImageView swapButton;

  /**
   * Typed as the imported charting library's LineChart. A layout element with this id of any other
   * class fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final LineChart chart;

  /**
   * Typed as plain View, so any view class in the layout with this id is accepted.
   */
  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final LinearProgressIndicator progressBarChart;

  @NonNull
  public final TextView tvAdjustPercent;

  @NonNull
  public final TextView tvChangeForPeriod;

  @NonNull
  public final TextView tvReverseRateOne;

  @NonNull
  public final TextView tvReverseRateTwo;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * Stricter than tvValueTwo: the view with id tvValueOne must be an AppCompatTextView (or a
   * subclass), while tvValueTwo accepts any TextView.
   */
  @NonNull
  public final AppCompatTextView tvValueOne;

  @NonNull
  public final TextView tvValueTwo;

  /**
   * Reached only from bind after all nineteen child lookups succeed. Every argument is therefore a
   * real view, and the card is the first parameter.
   */
  private ConverterCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView adjustResultButton, @NonNull MaterialButton calculateOneButton,
      @NonNull MaterialButton calculateTwoButton, @NonNull MaterialButton chartPeriodButton,
      @NonNull MaterialButton currencyOneButton, @NonNull MaterialButton currencyTwoButton,
      @NonNull AppCompatImageView popupMenuButton, @NonNull AppCompatImageView swapButton,
      @NonNull LineChart chart, @NonNull View dividerFirst, @NonNull View dividerSecond,
      @NonNull LinearProgressIndicator progressBarChart, @NonNull TextView tvAdjustPercent,
      @NonNull TextView tvChangeForPeriod, @NonNull TextView tvReverseRateOne,
      @NonNull TextView tvReverseRateTwo, @NonNull TextView tvTimestamp,
      @NonNull AppCompatTextView tvValueOne, @NonNull TextView tvValueTwo) {
    this.rootView = rootView;
    this.adjustResultButton = adjustResultButton;
    this.calculateOneButton = calculateOneButton;
    this.calculateTwoButton = calculateTwoButton;
    this.chartPeriodButton = chartPeriodButton;
    this.currencyOneButton = currencyOneButton;
    this.currencyTwoButton = currencyTwoButton;
    this.popupMenuButton = popupMenuButton;
    this.swapButton = swapButton;
    this.chart = chart;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.progressBarChart = progressBarChart;
    this.tvAdjustPercent = tvAdjustPercent;
    this.tvChangeForPeriod = tvChangeForPeriod;
    this.tvReverseRateOne = tvReverseRateOne;
    this.tvReverseRateTwo = tvReverseRateTwo;
    this.tvTimestamp = tvTimestamp;
    this.tvValueOne = tvValueOne;
    this.tvValueTwo = tvValueTwo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Expects a MaterialCardView root that holds all nineteen ids checked below;
   * ViewBindings.findChildViewById searches among the root's children.
   */
  @NonNull
  public static ConverterCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A break from any step lands after this block, where the id left in id is reported.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.btnAdjustResult;
      AppCompatImageView adjustResultButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustResultButton == null) {
        break missingId;
      }

      id = R.id.btnCalculateOne;
      MaterialButton calculateOneButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateOneButton == null) {
        break missingId;
      }

      id = R.id.btnCalculateTwo;
      MaterialButton calculateTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateTwoButton == null) {
        break missingId;
      }

      id = R.id.btnChartPeriod;
      MaterialButton chartPeriodButton = ViewBindings.findChildViewById(rootView, id);
      if (chartPeriodButton == null) {
        break missingId;
      }

      id = R.id.btnCurrencyOne;
      MaterialButton currencyOneButton = ViewBindings.findChildViewById(rootView, id);
      if (currencyOneButton == null) {
        break missingId;
      }

      id = R.id.btnCurrencyTwo;
      MaterialButton currencyTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (currencyTwoButton == null) {
        break missingId;
      }

      id = R.id.btnPopupMenu;
      AppCompatImageView popupMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuButton == null) {
        break missingId;
      }

      id = R.id.btnSwap;
      AppCompatImageView swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.dividerFirst;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.dividerSecond;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.progressBarChart;
      LinearProgressIndicator progressBarChart = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChart == null) {
        break missingId;
      }

      id = R.id.tvAdjustPercent;
      TextView tvAdjustPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustPercent == null) {
        break missingId;
      }

      id = R.id.tvChangeForPeriod;
      TextView tvChangeForPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeForPeriod == null) {
        break missingId;
      }

      id = R.id.tvReverseRateOne;
      TextView tvReverseRateOne = ViewBindings.findChildViewById(rootView, id);
      if (tvReverseRateOne == null) {
        break missingId;
      }

      id = R.id.tvReverseRateTwo;
      TextView tvReverseRateTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvReverseRateTwo == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tvValueOne;
      AppCompatTextView tvValueOne = ViewBindings.findChildViewById(rootView, id);
      if (tvValueOne == null) {
        break missingId;
      }

      id = R.id.tvValueTwo;
      TextView tvValueTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTwo == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A missing child is therefore
      // reported before a wrong root type would show up as ClassCastException.
      return new ConverterCardBinding((MaterialCardView) rootView, adjustResultButton,
          calculateOneButton, calculateTwoButton, chartPeriodButton, currencyOneButton,
          currencyTwoButton, popupMenuButton, swapButton, chart, dividerFirst, dividerSecond,
          progressBarChart, tvAdjustPercent, tvChangeForPeriod, tvReverseRateOne, tvReverseRateTwo,
          tvTimestamp, tvValueOne, tvValueTwo);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
