/*
 * Opens the details screen for the box office movie at index 1 and checks the ad, text, cast,
 * ratings, poster and analytics it shows, and the Reviews and home menu items. Finally it checks
 * that stopping the screen recycles the poster bitmap and ends the session.
 */
package com.sellenor.filmy;

import static com.sellenor.filmy.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellenor.filmy.model.Movie;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleMovieActivityTest {
  @Rule
  public final StandIn mApi = new StandIn();

  private static String text(SingleMovieActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheMovieAndLeadsToReviewsAndHome() throws Exception {
    // The lifecycle is driven step by step so the ad view can be painted red before visible()
    // attaches it to a window.
    ActivityController<SingleMovieActivity> controller =
        Robolectric.buildActivity(SingleMovieActivity.class, StandIn.movieIntent(1)).create().start().resume();
    SingleMovieActivity activity = controller.get();
    activity.findViewById(R.id.bannerAd).setBackgroundColor(Color.RED);
    controller.visible();
    // On attach, AdViewCore reports begin and then an error, so the screen's response to a failed
    // ad must leave the banner transparent.
    assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.findViewById(R.id.bannerAd).getBackground()).getColor());

    assertEquals("Men in Black 3", activity.getTitle().toString());
    assertEquals("Agent J travels back in time to save Agent K.", text(activity, R.id.synopsis));
    assertEquals("2012-05-25", text(activity, R.id.release_date));
    ViewGroup cast = (ViewGroup) activity.findViewById(R.id.cast_members);
    // Two cast members are listed, the second shown with its first character.
    assertEquals(2, cast.getChildCount());
    assertEquals("Tommy Lee Jones as Agent K", ((TextView) cast.getChildAt(1)).getText().toString());
    assertEquals("68%", text(activity, R.id.freshness_score));
    assertEquals("1:46", text(activity, R.id.runtime));
    assertEquals(activity.getResources().getColor(R.color.grey),
        ((ColorDrawable) activity.findViewById(R.id.single_movie).getBackground()).getColor());
    final ImageView poster = (ImageView) activity.findViewById(R.id.poster);
    waitFor(() -> ((BitmapDrawable) poster.getDrawable()).getBitmap() != null);
    // This stand-in poster already has the size asked for, so no scaling is needed.
    assertFalse(((BitmapDrawable) poster.getDrawable()).getBitmap().isRecycled());
    assertEquals("onStartSession SingleMovieActivity", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);

    shadowOf(activity).clickMenuItem(R.id.menu_reviews);
    Intent reviews = shadowOf(activity).getNextStartedActivity();
    assertEquals(ReviewsActivity.class.getName(), reviews.getComponent().getClassName());
    // The reviews intent passes on the index and movie extras this screen was opened with.
    assertEquals(1, reviews.getIntExtra("index", -1));
    assertEquals("Men in Black 3", ((Movie) reviews.getSerializableExtra("movie")).getTitle());

    shadowOf(activity).clickMenuItem(android.R.id.home);
    Intent home = shadowOf(activity).getNextStartedActivity();
    assertEquals(FilmyActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Leaving the screen releases the poster it fetched and ends the analytics session.
    controller.pause().stop();
    // The drawable still holds the same bitmap, now recycled, and the end of the session is the
    // second FlurryAgent log entry.
    assertTrue(((BitmapDrawable) poster.getDrawable()).getBitmap().isRecycled());
    assertEquals("onEndSession SingleMovieActivity", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
  }
}
