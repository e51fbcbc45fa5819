/*
 * Wraps a settings dialog layout whose ScrollView root contains a single RadioGroup. inflate
 * inflates the layout detached and attaches it on request, then calls bind. bind checks for the
 * one required child and throws with its name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.currencyconverter.R;

public final class SettingsRadioGroupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only child looked up. Callers reach the radio buttons through this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private SettingsRadioGroupBinding(@NonNull ScrollView rootView,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the ScrollView root, not the parent, is passed to bind.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_settings_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRadioGroupBinding bind(@NonNull View rootView) {
    int id;
    // Same fallthrough pattern as the other bindings: a break skips the return and reaches the
    // throw with id set to R.id.radioGroup.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new SettingsRadioGroupBinding((ScrollView) rootView, radioGroup);
    }
    // Turns R.id.radioGroup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
