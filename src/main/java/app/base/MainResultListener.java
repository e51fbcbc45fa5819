package app.base;

import com.norvelio.currencyconverter.activities.ActivityMain;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The event is cast to ActivityResult, so any other type throws ClassCastException here.
 */
public final class MainResultListener implements ActivityResultCallback {
  public final ActivityMain activity;

  public MainResultListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object event) {
    ActivityMain.handleResult(this.activity, (ActivityResult) event);
  }
}
