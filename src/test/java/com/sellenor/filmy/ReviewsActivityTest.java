/*
 * Drives the reviews screen the way a user reaches it, through the details screen's Reviews menu
 * item, against the local API server. It checks the first page of rows, paging with the next and
 * previous items, opening a review in a browser and the home item. Other tests show paging stays
 * disabled while the first page is pending, and that a failed download offers a retry.
 */
package com.sellenor.filmy;

import static com.sellenor.filmy.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ReviewsActivityTest {
  @Rule
  public final StandIn mApi = new StandIn();

  /** Opens the details of the box office movie at that index and picks its Reviews menu item. */
  private static ReviewsActivity openReviews(int index) throws Exception {
    // The reviews intent is taken from what the details screen actually starts, so its extras are
    // the ones the app builds.
    SingleMovieActivity details = Robolectric.buildActivity(SingleMovieActivity.class, StandIn.movieIntent(index)).setup().get();
    shadowOf(details).clickMenuItem(R.id.menu_reviews);
    Intent intent = shadowOf(details).getNextStartedActivity();
    return Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void listsPagesOpensAReviewAndGoesHome() throws Exception {
    ReviewsActivity activity = openReviews(0);
    final ListView list = (ListView) activity.findViewById(R.id.review_list);
    waitFor(() -> list.getChildCount() == 3);
    // The latest dialog is taken as the loading dialog the screen showed; it must be hidden once
    // rows are in.
    ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
    assertFalse(loading.isShowing());
    View row = list.getChildAt(0);
    assertEquals("James Berardinelli", text(row, R.id.critic));
    assertEquals("3/4", text(row, R.id.original_score));
    assertEquals("ReelViews", text(row, R.id.publication));
    assertEquals("One of the more inventive reimaginings of a fairy tale.", text(row, R.id.quote));
    // The first review is marked fresh and the third rotten, so both icons are checked.
    assertEquals(R.drawable.fresh, shadowOf(((ImageView) row.findViewById(R.id.freshness)).getDrawable()).getCreatedFromResId());
    assertEquals(R.drawable.rotten, shadowOf(((ImageView) list.getChildAt(2).findViewById(R.id.freshness)).getDrawable()).getCreatedFromResId());

    // The menu items sit in the action bar, outside the content view, so they are looked up
    // through the decor view.
    final View bar = activity.getWindow().getDecorView();
    assertTrue(bar.findViewById(R.id.menu_next).isEnabled());
    assertFalse(bar.findViewById(R.id.menu_previous).isEnabled());
    shadowOf(activity).clickMenuItem(R.id.menu_next);
    // The second page holds two reviews and is the last, since StandInApi leaves out the next link
    // when no reviews remain past the page; so next turns off and previous on.
    waitFor(() -> list.getCount() == 2 && bar.findViewById(R.id.menu_previous).isEnabled());
    assertFalse(bar.findViewById(R.id.menu_next).isEnabled());
    assertEquals("Peter Travers", text(list.getChildAt(0), R.id.critic));
    shadowOf(activity).clickMenuItem(R.id.menu_previous);
    // Also counting the laid-out children makes sure row 0 shows the first page again before it is
    // read.
    waitFor(() -> list.getCount() == 3 && list.getChildCount() == 3);
    assertEquals("James Berardinelli", text(list.getChildAt(0), R.id.critic));

    list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
    Intent browser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    // Clicking a row opens that review's link with a view intent.
    assertEquals("http://reviews.example.com/2", browser.getDataString());

    shadowOf(activity).clickMenuItem(android.R.id.home);
    Intent home = shadowOf(activity).getNextStartedActivity();
    assertEquals(FilmyActivity.class.getName(), home.getComponent().getClassName());
    // Home goes back to the start screen with CLEAR_TOP set, so the activities above it are
    // dropped.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  @Test
  public void pagingStaysOffUntilTheFirstPageArrives() throws Exception {
    // A paused executor never runs the download, so the first page never arrives and both paging
    // items must stay disabled.
    ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
    View bar = openReviews(0).getWindow().getDecorView();
    assertFalse(bar.findViewById(R.id.menu_next).isEnabled());
    assertFalse(bar.findViewById(R.id.menu_previous).isEnabled());
  }

  @Test
  public void failedDownloadShowsTryAgainWhichLoadsTheReviews() throws Exception {
    mApi.stop();
    ReviewsActivity activity = openReviews(1);
    final View error = activity.findViewById(R.id.error);
    final ListView list = (ListView) activity.findViewById(R.id.review_list);
    waitFor(() -> error.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, activity.findViewById(R.id.reviews).getVisibility());

    mApi.start();
    activity.findViewById(R.id.try_again).performClick();
    // A single item here means the retry loaded this movie's one review.
    waitFor(() -> list.getCount() == 1);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.reviews).getVisibility());
    assertEquals(View.GONE, error.getVisibility());
  }
}
