/*
 * Wraps the calculator dialog layout so callers get typed references to its buttons, text fields
 * and rows instead of calling findViewById themselves. The inflate overloads inflate the layout
 * and hand the root to bind. bind looks up each required child by id in a fixed order and passes
 * all of them to the private constructor. If any child is missing, bind throws with that child's
 * resource name. Because the fields are final and set once, a binding always reflects the view
 * tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.currencyconverter.R;

public final class CalculatorDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object as contentLayout, because bind uses the
   * root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by an id lookup: bind casts the root view itself into this field, so it and
   * getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout SomeLinearLayout2;

  /**
   * Each Button field below holds the child whose R.id matches in bind. The field name and the id
   * can differ, as with buttonDel and R.id.button_del.
   */
  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonDel;

  @NonNull
  public final Button buttonDivide;

  @NonNull
  public final Button buttonEqual;

  @NonNull
  public final Button buttonMinus;

  @NonNull
  public final Button buttonMultiply;

  @NonNull
  public final Button buttonPlus;

  @NonNull
  public final Button buttonPoint;

  @NonNull
  public final Button buttonReset;

  /**
   * The only editable field in this binding. The rest are Buttons, LinearLayouts and TextViews.
   */
  @NonNull
  public final EditText etResult;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout someLinearLayout;

  @NonNull
  public final TextView tvCurrencyBase;

  @NonNull
  public final TextView tvCurrencyResult;

  @NonNull
  public final TextView tvExchangeRate;

  private CalculatorDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout SomeLinearLayout2, @NonNull Button button0, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5, @NonNull Button button6, @NonNull Button button7,
      @NonNull Button button8, @NonNull Button button9, @NonNull Button buttonDel,
      @NonNull Button buttonDivide, @NonNull Button buttonEqual, @NonNull Button buttonMinus,
      @NonNull Button buttonMultiply, @NonNull Button buttonPlus, @NonNull Button buttonPoint,
      @NonNull Button buttonReset, @NonNull EditText etResult, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout someLinearLayout,
      @NonNull TextView tvCurrencyBase, @NonNull TextView tvCurrencyResult,
      @NonNull TextView tvExchangeRate) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.SomeLinearLayout2 = SomeLinearLayout2;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonDel = buttonDel;
    this.buttonDivide = buttonDivide;
    this.buttonEqual = buttonEqual;
    this.buttonMinus = buttonMinus;
    this.buttonMultiply = buttonMultiply;
    this.buttonPlus = buttonPlus;
    this.buttonPoint = buttonPoint;
    this.buttonReset = buttonReset;
    this.etResult = etResult;
    this.linearLayout1 = linearLayout1;
    this.linearLayout3 = linearLayout3;
    this.someLinearLayout = someLinearLayout;
    this.tvCurrencyBase = tvCurrencyBase;
    this.tvCurrencyResult = tvCurrencyResult;
    this.tvExchangeRate = tvExchangeRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to derive layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent. That is the view bind must cast to LinearLayout. Attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_calculator, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a non-null parent. A null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree. The root must be a LinearLayout, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static CalculatorDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Every failed lookup breaks out of this labeled block. Control then skips the return and
    // falls through to the exception at the end, so no partly filled binding is ever built.
    missingId: {
      // Checks the root's type before any child lookup, so a wrong root type fails here with
      // ClassCastException, not with the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Each step sets id before the lookup. After a break, id still names the view that was not
      // found; for example, a layout without button_del exits with id == R.id.button_del.
      id = R.id.SomeLinearLayout2;
      LinearLayout SomeLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (SomeLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.button0;
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button_del;
      Button buttonDel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDel == null) {
        break missingId;
      }

      id = R.id.buttonDivide;
      Button buttonDivide = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivide == null) {
        break missingId;
      }

      id = R.id.buttonEqual;
      Button buttonEqual = ViewBindings.findChildViewById(rootView, id);
      if (buttonEqual == null) {
        break missingId;
      }

      id = R.id.buttonMinus;
      Button buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.buttonMultiply;
      Button buttonMultiply = ViewBindings.findChildViewById(rootView, id);
      if (buttonMultiply == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      Button buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.buttonPoint;
      Button buttonPoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPoint == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.etResult;
      EditText etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.someLinearLayout;
      LinearLayout someLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (someLinearLayout == null) {
        break missingId;
      }

      id = R.id.tvCurrencyBase;
      TextView tvCurrencyBase = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyBase == null) {
        break missingId;
      }

      id = R.id.tvCurrencyResult;
      TextView tvCurrencyResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyResult == null) {
        break missingId;
      }

      id = R.id.tvExchangeRate;
      TextView tvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRate == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. It is the same object already
      // stored as contentLayout.
      return new CalculatorDialogBinding((LinearLayout) rootView, contentLayout,
          SomeLinearLayout2, button0, button1, button2, button3, button4, button5, button6, button7,
          button8, button9, buttonDel, buttonDivide, buttonEqual, buttonMinus, buttonMultiply,
          buttonPlus, buttonPoint, buttonReset, etResult, linearLayout1, linearLayout3,
          someLinearLayout, tvCurrencyBase, tvCurrencyResult, tvExchangeRate);
    }
    // Turns the numeric id left by the failed step into its full resource name of the form
    // package:type/entry, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing rather than by returning null, so callers never need
    // to null-check the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
