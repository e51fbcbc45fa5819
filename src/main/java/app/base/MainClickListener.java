/*
 * Routes each click on a view it is set on to ActivityMain.handleClick, together with the
 * ActivityMain instance given to the constructor.
 */
package app.base;

import android.view.View;

import com.norvelio.currencyconverter.activities.ActivityMain;

public final class MainClickListener implements View.OnClickListener {
  public final ActivityMain activity;

  public MainClickListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ActivityMain.handleClick(this.activity, view);
  }
}
