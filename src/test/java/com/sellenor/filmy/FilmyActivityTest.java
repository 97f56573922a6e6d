/*
 * Runs the start screen against the local API server: checks the four tabs and the analytics
 * session, waits for the box office rows and a poster, follows a row to the single movie screen
 * and switches tabs. A second test stops the server so the first download fails, then shows that
 * Try again reloads the list once the server is back.
 */
package com.sellenor.filmy;

import static com.sellenor.filmy.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.sellenor.filmy.model.Movie;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FilmyActivityTest {
  @Rule
  public final StandIn mApi = new StandIn();

  /** Starts the activity that the manifest names as the launcher, as the home screen would. */
  private FilmyActivity launch() throws Exception {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.sellenor.filmy");
    // Resolving the class from the launch intent checks that the manifest makes FilmyActivity the
    // launcher; the cast below fails if it names another activity.
    Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return (FilmyActivity) Robolectric.buildActivity(launcher, intent).setup().get();
  }

  @Test
  public void tabsShowTheirListsAndARowOpensItsMovie() throws Exception {
    final FilmyActivity activity = launch();
    ActionBar actionBar = activity.getSupportActionBar();
    assertEquals(ActionBar.NAVIGATION_MODE_TABS, actionBar.getNavigationMode());
    String[] tabs = { "Box Office", "In Theaters", "Opening", "Upcoming" };
    assertEquals(tabs.length, actionBar.getTabCount());
    for (int i = 0; i < tabs.length; i++) {
      assertEquals(tabs[i], actionBar.getTabAt(i).getText());
    }
    assertEquals("onStartSession FilmyActivity", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);

    final ListView list = (ListView) activity.findViewById(R.id.movie_list);
    // The box office list is expected to give three rows; waitFor keeps running the main looper
    // until the download has filled the list.
    waitFor(() -> list.getChildCount() == 3);
    View row = list.getChildAt(0);
    assertEquals("Snow White and the Huntsman", ((TextView) row.findViewById(R.id.title)).getText().toString());
    assertEquals("46%", ((TextView) row.findViewById(R.id.freshness_score)).getText().toString());
    assertEquals("2:07", ((TextView) row.findViewById(R.id.runtime)).getText().toString());
    final ImageView poster = (ImageView) row.findViewById(R.id.poster);
    waitFor(() -> ((BitmapDrawable) poster.getDrawable()).getBitmap() != null);
    // 40 is the width MovieAdapter asks DrawableManager to scale the thumbnail to.
    assertEquals(40, ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth());

    // Clicking the second row must pass position 1 as the index extra and that row's movie as the
    // movie extra.
    list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(SingleMovieActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(1, started.getIntExtra("index", -1));
    assertEquals("Men in Black 3", ((Movie) started.getSerializableExtra("movie")).getTitle());

    actionBar.getTabAt(1).select();
    // Replacing the fragment brings in a new movie_list view; waiting until findViewById returns a
    // different view keeps the old list's rows from being read.
    waitFor(() -> activity.findViewById(R.id.movie_list) != list);
    final ListView inTheaters = (ListView) activity.findViewById(R.id.movie_list);
    waitFor(() -> inTheaters.getChildCount() == 2);
    assertEquals("The Avengers", ((Movie) inTheaters.getItemAtPosition(0)).getTitle());
  }

  @Test
  public void failedDownloadShowsTryAgainWhichBringsTheListBack() throws Exception {
    // With the server stopped before launch, the first list download fails.
    mApi.stop();
    FilmyActivity activity = launch();
    final View error = activity.findViewById(R.id.error);
    final ListView list = (ListView) activity.findViewById(R.id.movie_list);
    waitFor(() -> error.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, list.getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

    mApi.start();
    // Clicked once the server is back, Try again must hide the error and bring back all three
    // rows.
    activity.findViewById(R.id.try_again).performClick();
    waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 3);
    assertEquals(View.GONE, error.getVisibility());
  }
}
