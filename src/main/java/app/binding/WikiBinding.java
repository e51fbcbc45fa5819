/*
 * Holds typed references to a screen made of a web view, a progress indicator, and an app bar with
 * its toolbar. inflate builds the tree from the layout resource and passes its root to bind. bind
 * finds four children by id in a fixed order and builds the binding only if all are present;
 * otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.currencyconverter.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class WikiBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearProgressIndicator progressBar;

  public final MaterialToolbar toolbar;

  public final WebView webView;

  private WikiBinding(
      ConstraintLayout rootView,
      AppBarLayout appBarLayout,
      LinearProgressIndicator progressBar,
      MaterialToolbar toolbar,
      WebView webView
  ) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent and false yield a detached root for the caller to attach.
   */
  public static WikiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WikiBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflates unattached so the layout root is returned; a non-null parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_wiki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WikiBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A null lookup jumps past the constructor to the throw, with id left on that lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new WikiBinding((ConstraintLayout) rootView, appBarLayout, progressBar, toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
