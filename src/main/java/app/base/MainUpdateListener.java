/*
 * Receives an activity result and hands it, cast to ActivityResult, to
 * ActivityMain.handleUpdateResult together with the activity stored at construction; it returns
 * nothing and keeps no state beyond that reference.
 */
package app.base;

import com.norvelio.currencyconverter.activities.ActivityMain;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Same cast as the result listener: a non-ActivityResult argument throws ClassCastException.
 */
public final class MainUpdateListener implements ActivityResultCallback {
  public final ActivityMain activity;

  public MainUpdateListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object event) {
    ActivityMain.handleUpdateResult(this.activity, (ActivityResult) event);
  }
}
