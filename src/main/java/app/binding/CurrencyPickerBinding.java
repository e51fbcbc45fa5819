/*
 * Holds typed references to the currency picker screen's views: a list with its empty-state text,
 * a search field, a title, and the app bar with its toolbar. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind resolves each child by id in a fixed order and
 * builds the binding only if all six are found. The first absent id ends the search with a
 * NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.currencyconverter.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class CurrencyPickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ListView currenciesList;

  public final TextView emptyView;

  public final EditText etSearchBox;

  public final MaterialToolbar toolbar;

  public final TextView tvTitle;

  private CurrencyPickerBinding(
      LinearLayout rootView,
      AppBarLayout appBarLayout,
      ListView currenciesList,
      TextView emptyView,
      EditText etSearchBox,
      MaterialToolbar toolbar,
      TextView tvTitle
  ) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.currenciesList = currenciesList;
    this.emptyView = emptyView;
    this.etSearchBox = etSearchBox;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and the caller must place
   * getRoot() in a hierarchy itself.
   */
  public static CurrencyPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CurrencyPickerBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Always inflates unattached, so the returned view is the layout root and not the parent; a
    // non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.activity_currency_picker, parent, false);
    // Attaching is done here instead, and it needs a non-null parent or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CurrencyPickerBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the throw.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.currenciesList;
      ListView currenciesList = ViewBindings.findChildViewById(rootView, id);
      if (currenciesList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etSearchBox;
      EditText etSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new CurrencyPickerBinding((LinearLayout) rootView, appBarLayout, currenciesList,
          emptyView, etSearchBox, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
