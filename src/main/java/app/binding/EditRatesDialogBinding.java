/*
 * Gives typed access to the edit-rates dialog: two rate inputs, each with start and end labels, a
 * percent input and two checkboxes. The inflate overloads inflate the dialog layout detached and
 * attach it only on request, then call bind. bind looks up the nine children in a fixed order and
 * throws at the first missing one, naming its id. Only then does the private constructor store
 * them with the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.currencyconverter.R;

public final class EditRatesDialogBinding implements ViewBinding {
  /**
   * The dialog's root. bind casts the given view to LinearLayout only after all child lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three EditText fields and the two CheckBoxes are typed exactly, so a layout element with
   * one of these ids but another class makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText adjustRateC1EditText;

  @NonNull
  public final TextView adjustRateC1EndLabel;

  @NonNull
  public final TextView adjustRateC1StartLabel;

  @NonNull
  public final EditText adjustRateC2EditText;

  @NonNull
  public final TextView adjustRateC2EndLabel;

  @NonNull
  public final TextView adjustRateC2StartLabel;

  @NonNull
  public final EditText adjustResultsPercentEditText;

  @NonNull
  public final CheckBox isResultAdjustableCheckBox;

  @NonNull
  public final CheckBox isResultAdjustablePercentCheckBox;

  private EditRatesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText adjustRateC1EditText, @NonNull TextView adjustRateC1EndLabel,
      @NonNull TextView adjustRateC1StartLabel, @NonNull EditText adjustRateC2EditText,
      @NonNull TextView adjustRateC2EndLabel, @NonNull TextView adjustRateC2StartLabel,
      @NonNull EditText adjustResultsPercentEditText, @NonNull CheckBox isResultAdjustableCheckBox,
      @NonNull CheckBox isResultAdjustablePercentCheckBox) {
    this.rootView = rootView;
    this.adjustRateC1EditText = adjustRateC1EditText;
    this.adjustRateC1EndLabel = adjustRateC1EndLabel;
    this.adjustRateC1StartLabel = adjustRateC1StartLabel;
    this.adjustRateC2EditText = adjustRateC2EditText;
    this.adjustRateC2EndLabel = adjustRateC2EndLabel;
    this.adjustRateC2StartLabel = adjustRateC2StartLabel;
    this.adjustResultsPercentEditText = adjustResultsPercentEditText;
    this.isResultAdjustableCheckBox = isResultAdjustableCheckBox;
    this.isResultAdjustablePercentCheckBox = isResultAdjustablePercentCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRatesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditRatesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the dialog's own root, which bind casts to
    // LinearLayout. With true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_edit_rates, parent, false);
    if (attachToParent) {
      // A caller passing true must supply a parent; a null parent throws NullPointerException
      // before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated dialog_edit_rates tree as well as on the output of inflate.
   */
  @NonNull
  public static EditRatesDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // id is set before every lookup. After a break from the labeled block, it is the id that
      // came back null.
      id = R.id.adjustRateC1EditText;
      EditText adjustRateC1EditText = ViewBindings.findChildViewById(rootView, id);
      if (adjustRateC1EditText == null) {
        break missingId;
      }

      id = R.id.adjustRateC1EndLabel;
      TextView adjustRateC1EndLabel = ViewBindings.findChildViewById(rootView, id);
      if (adjustRateC1EndLabel == null) {
        break missingId;
      }

      id = R.id.adjustRateC1StartLabel;
      TextView adjustRateC1StartLabel = ViewBindings.findChildViewById(rootView, id);
      if (adjustRateC1StartLabel == null) {
        break missingId;
      }

      id = R.id.adjustRateC2EditText;
      EditText adjustRateC2EditText = ViewBindings.findChildViewById(rootView, id);
      if (adjustRateC2EditText == null) {
        break missingId;
      }

      id = R.id.adjustRateC2EndLabel;
      TextView adjustRateC2EndLabel = ViewBindings.findChildViewById(rootView, id);
      if (adjustRateC2EndLabel == null) {
        break missingId;
      }

      id = R.id.adjustRateC2StartLabel;
      TextView adjustRateC2StartLabel = ViewBindings.findChildViewById(rootView, id);
      if (adjustRateC2StartLabel == null) {
        break missingId;
      }

      id = R.id.adjustResultsPercentEditText;
      EditText adjustResultsPercentEditText = ViewBindings.findChildViewById(rootView, id);
      if (adjustResultsPercentEditText == null) {
        break missingId;
      }

      id = R.id.isResultAdjustableCheckBox;
      CheckBox isResultAdjustableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isResultAdjustableCheckBox == null) {
        break missingId;
      }

      id = R.id.isResultAdjustablePercentCheckBox;
      CheckBox isResultAdjustablePercentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (isResultAdjustablePercentCheckBox == null) {
        break missingId;
      }

      // Building here guarantees that all nine children exist. The root cast runs last, so a wrong
      // root type shows up only if no child is missing.
      return new EditRatesDialogBinding((LinearLayout) rootView, adjustRateC1EditText,
          adjustRateC1EndLabel, adjustRateC1StartLabel, adjustRateC2EditText, adjustRateC2EndLabel,
          adjustRateC2StartLabel, adjustResultsPercentEditText, isResultAdjustableCheckBox,
          isResultAdjustablePercentCheckBox);
    }
    // Converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw means bind returns either a complete binding or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
