/*
 * Holds typed references to the main screen's views: the app bar, toolbar and tabs, a ViewPager, a
 * floating action button, a progress indicator and an ad container. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up seven children by id in a
 * fixed order and builds the binding only when every one is found; the first missing id raises a
 * NullPointerException that names it. contentLayout is the root itself, so the root must be a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norvelio.currencyconverter.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class MainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout adContainer;

  public final AppBarLayout appBarLayout;

  public final FloatingActionButton fab;

  public final LinearLayout contentLayout;

  public final LinearProgressIndicator progressBar;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final ViewPager viewPager;

  private MainBinding(
      LinearLayout rootView,
      FrameLayout adContainer,
      AppBarLayout appBarLayout,
      FloatingActionButton fab,
      LinearLayout contentLayout,
      LinearProgressIndicator progressBar,
      TabLayout tabLayout,
      MaterialToolbar toolbar,
      ViewPager viewPager
  ) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent and false give a detached root that the caller must attach itself.
   */
  public static MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflates unattached so the layout root is returned; the parent, when given, only supplies
    // layout params at this step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // Any null lookup breaks out of this block to the throw, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Not looked up by id: the root cast to LinearLayout serves as contentLayout, so it cannot
      // be missing and no id is recorded for it.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The progressBar field is filled from the id progressBarUpdateData, so here the field name
      // and the resource id differ.
      id = R.id.progressBarUpdateData;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainBinding((LinearLayout) rootView, adContainer, appBarLayout, fab, contentLayout,
          progressBar, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
