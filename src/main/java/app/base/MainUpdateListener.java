package app.base;

import com.norvelio.currencyconverter.activities.ActivityMain;

import result.ResultEvent;
import result.ResultListener;

/**
 * Same cast as the result listener: a non-ResultEvent argument throws ClassCastException.
 */
public final class MainUpdateListener implements ResultListener {
  public final ActivityMain activity;

  public MainUpdateListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object event) {
    ActivityMain.handleUpdateResult(this.activity, (ResultEvent) event);
  }
}
