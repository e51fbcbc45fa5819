/*
 * Click listener that forwards every click to ActivityWiki.handleClick with the clicked view and
 * the ActivityWiki instance it was built with.
 */
package app.base;

import android.view.View;

import com.norvelio.currencyconverter.activities.ActivityWiki;

public final class WikiClickListener implements View.OnClickListener {
  public final ActivityWiki activity;

  public WikiClickListener(ActivityWiki activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ActivityWiki.handleClick(this.activity, view);
  }
}
