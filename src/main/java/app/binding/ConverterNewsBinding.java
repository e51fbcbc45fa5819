/*
 * Binds the converter-and-news screen. Its root scroll view holds a converter card, a news card
 * and a container. bind finds each card's view by id and builds a nested ConverterCardBinding and
 * NewsCardBinding from it, so one call resolves all three levels of views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.currencyconverter.R;

public final class ConverterNewsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding. Its own bind has already checked all of the card's children by the time this
   * field is set.
   */
  @NonNull
  public final ConverterCardBinding converterCard;

  @NonNull
  public final NewsCardBinding newsCard;

  /**
   * The root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout raterContainer;

  private ConverterNewsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConverterCardBinding converterCard, @NonNull NewsCardBinding newsCard,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout raterContainer) {
    this.rootView = rootView;
    this.converterCard = converterCard;
    this.newsCard = newsCard;
    this.scrollView = scrollView;
    this.raterContainer = raterContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConverterNewsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cardConverter;
      View cardConverter = ViewBindings.findChildViewById(rootView, id);
      if (cardConverter == null) {
        break missingId;
      }
      // Only the card view is checked here. If the card lacks any child, ConverterCardBinding.bind
      // throws its own exception naming that child's id, not cardConverter.
      ConverterCardBinding converterCard = ConverterCardBinding.bind(cardConverter);

      id = R.id.cardNews;
      View cardNews = ViewBindings.findChildViewById(rootView, id);
      if (cardNews == null) {
        break missingId;
      }
      NewsCardBinding newsCard = NewsCardBinding.bind(cardNews);

      // Requires the root to be a NestedScrollView; any other type throws ClassCastException at
      // this point.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.raterContainer;
      FrameLayout raterContainer = ViewBindings.findChildViewById(rootView, id);
      if (raterContainer == null) {
        break missingId;
      }

      return new ConverterNewsBinding((NestedScrollView) rootView, converterCard, newsCard,
          scrollView, raterContainer);
    }
    // id still holds the last id tried at this level, so a nested card failure never reaches this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
