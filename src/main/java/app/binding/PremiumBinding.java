/*
 * Holds typed references to the premium screen's views: close, purchase and restore buttons, a
 * progress indicator, a scroll view, title and info texts, two images and two further constraint
 * layouts. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * resolves twelve children by id in a fixed order and constructs the binding only after all twelve
 * are found. The first absent id is reported through a NullPointerException carrying its resource
 * name, and the root must be a ConstraintLayout because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.currencyconverter.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class PremiumBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout bottomContainer;

  public final AppCompatImageButton btnClosePremium;

  public final AppCompatButton btnPurchase;

  public final MaterialButton btnRestorePurchase;

  public final ConstraintLayout constraintLayout;

  public final AppCompatImageView elevation;

  public final ImageView ivTitleImagePremium;

  public final LinearProgressIndicator progressBar;

  public final NestedScrollView scrollView;

  public final TextView tvNoAdsInfo;

  public final TextView tvPremiumDescription;

  public final TextView tvTitleNoAds;

  private PremiumBinding(
      ConstraintLayout rootView,
      ConstraintLayout bottomContainer,
      AppCompatImageButton btnClosePremium,
      AppCompatButton btnPurchase,
      MaterialButton btnRestorePurchase,
      ConstraintLayout constraintLayout,
      AppCompatImageView elevation,
      ImageView ivTitleImagePremium,
      LinearProgressIndicator progressBar,
      NestedScrollView scrollView,
      TextView tvNoAdsInfo,
      TextView tvPremiumDescription,
      TextView tvTitleNoAds
  ) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnClosePremium = btnClosePremium;
    this.btnPurchase = btnPurchase;
    this.btnRestorePurchase = btnRestorePurchase;
    this.constraintLayout = constraintLayout;
    this.elevation = elevation;
    this.ivTitleImagePremium = ivTitleImagePremium;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tvNoAdsInfo = tvNoAdsInfo;
    this.tvPremiumDescription = tvPremiumDescription;
    this.tvTitleNoAds = tvTitleNoAds;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root through a null parent and false; the caller then places getRoot()
   * into a hierarchy.
   */
  public static PremiumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PremiumBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Never attaches during inflation, so the returned view is the layout's own root; a given
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // With attachToParent true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PremiumBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // Each failed lookup breaks out of this labelled block, so the constructor is skipped and id
    // still holds the id of the view that failed.
    missingId: {
      id = R.id.bottomContainer;
      // Each result is typed by its assignment target, so a view of another class under this id
      // fails with ClassCastException instead of returning null.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnClosePremium;
      AppCompatImageButton btnClosePremium = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePremium == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      AppCompatButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btnRestorePurchase;
      MaterialButton btnRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePurchase == null) {
        break missingId;
      }

      // The constraintLayout field comes from its own id lookup and not from the root; rootView
      // holds the root separately.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.elevation;
      AppCompatImageView elevation = ViewBindings.findChildViewById(rootView, id);
      if (elevation == null) {
        break missingId;
      }

      id = R.id.ivTitleImagePremium;
      ImageView ivTitleImagePremium = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImagePremium == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvNoAdsInfo;
      TextView tvNoAdsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAdsInfo == null) {
        break missingId;
      }

      id = R.id.tvPremiumDescription;
      TextView tvPremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleNoAds;
      TextView tvTitleNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNoAds == null) {
        break missingId;
      }

      // Runs only once all twelve views are non-null; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PremiumBinding((ConstraintLayout) rootView, bottomContainer, btnClosePremium,
          btnPurchase, btnRestorePurchase, constraintLayout, elevation, ivTitleImagePremium,
          progressBar, scrollView, tvNoAdsInfo, tvPremiumDescription, tvTitleNoAds);
    }
    // Converts the numeric id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
