package app.base;

import com.norvelio.currencyconverter.activities.ActivityMain;

import result.ResultEvent;
import result.ResultListener;

/**
 * The event is cast to ResultEvent, so any other type throws ClassCastException here.
 */
public final class MainResultListener implements ResultListener {
  public final ActivityMain activity;

  public MainResultListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(Object event) {
    ActivityMain.handleResult(this.activity, (ResultEvent) event);
  }
}
