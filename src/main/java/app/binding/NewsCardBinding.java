/*
 * Gives typed access to the news card: an empty-state text, a list view of the app's own
 * RecyclerViewEmptySupport type and a progress bar. Only bind is offered;
 * ConverterNewsBinding.bind calls it with its cardNews child. Any missing child stops bind with an
 * exception naming that child's id.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.currencyconverter.R;
import com.norvelio.currencyconverter.views.RecyclerViewEmptySupport;
import com.google.android.material.card.MaterialCardView;

public final class NewsCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Filled from R.id.emptyNews; the field name differs from the id.
   */
  @NonNull
  public final TextView emptyNewsText;

  /**
   * The view with id newsRecycler must be this app class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerViewEmptySupport newsRecycler;

  @NonNull
  public final ProgressBar newsProgressBar;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private NewsCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView emptyNewsText,
      @NonNull RecyclerViewEmptySupport newsRecycler, @NonNull ProgressBar newsProgressBar) {
    this.rootView = rootView;
    this.emptyNewsText = emptyNewsText;
    this.newsRecycler = newsRecycler;
    this.newsProgressBar = newsProgressBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the missing view.
      id = R.id.emptyNews;
      TextView emptyNewsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyNewsText == null) {
        break missingId;
      }

      id = R.id.newsRecycler;
      RecyclerViewEmptySupport newsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) {
        break missingId;
      }

      id = R.id.progressBarNews;
      ProgressBar newsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (newsProgressBar == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; the cast is reached only after all three children are
      // found.
      return new NewsCardBinding((MaterialCardView) rootView, emptyNewsText, newsRecycler,
          newsProgressBar);
    }
    // When reached from ConverterNewsBinding.bind, this message names the news card's child, not
    // cardNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
