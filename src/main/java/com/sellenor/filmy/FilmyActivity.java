/*
 * Sets up the start screen as an action bar in tab mode with four tabs, each bound to a fragment
 * made once in onCreate and kept for the activity's life. Selecting a tab swaps its fragment into
 * the activity's content area. onStart and onStop open and close a FlurryAgent session around the
 * visible period.
 */
package com.sellenor.filmy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.flurry.android.FlurryAgent;
import com.sellenor.filmy.fragment.BoxOfficeFragment;
import com.sellenor.filmy.fragment.InTheatersFragment;
import com.sellenor.filmy.fragment.OpeningFragment;
import com.sellenor.filmy.fragment.UpcomingFragment;

/**
 * The start screen: one action bar tab per movie list, each showing its fragment.
 */
public class FilmyActivity extends SherlockFragmentActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getSupportActionBar();
    // Tabs only show as tabs in this mode; the first tab added also becomes the selected one,
    // which puts the box office list on screen at start.
    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

    addTab(actionBar, R.string.box_office, new BoxOfficeFragment());
    addTab(actionBar, R.string.in_theaters, new InTheatersFragment());
    addTab(actionBar, R.string.opening, new OpeningFragment());
    addTab(actionBar, R.string.upcoming, new UpcomingFragment());
  }

  @Override
  protected void onStart() {
    super.onStart();
    FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
  }

  @Override
  protected void onStop() {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }

  private void addTab(ActionBar actionBar, int title, final Fragment fragment) {
    actionBar.addTab(actionBar.newTab().setText(title).setTabListener(new ActionBar.TabListener() {
      @Override
      public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The same fragment instance comes back each time its tab is chosen, and replace removes
        // whichever tab's fragment filled the content area before.
        ft.replace(android.R.id.content, fragment);
      }

      @Override
      public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
      }

      @Override
      public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
      }
    }));
  }
}
