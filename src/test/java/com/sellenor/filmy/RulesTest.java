/*
 * Checks small rules directly rather than through screens. It covers how RefillableBaseAdapter
 * updates, refills and clears the list it was given and when it notifies observers, and MPAA title
 * lookup with its fallback. It also covers how a cast member is shown, the critics score at which
 * a movie counts as fresh, and how ReviewsDownloadTask adds the API key to a reviews link.
 */
package com.sellenor.filmy;

import static com.sellenor.filmy.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellenor.adapter.RefillableBaseAdapter;
import com.sellenor.filmy.model.CastMember;
import com.sellenor.filmy.model.Movie;
import com.sellenor.filmy.model.MpaaRating;
import com.sellenor.filmy.model.ReviewsResponse;
import com.sellenor.filmy.task.ReviewsDownloadTask;
import com.sellenor.filmy.view.MovieInfoBar;
import com.sellenor.model.InternalId;
import com.sellenor.task.AsyncTaskListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the lists, details and reviews screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
  @Rule
  public final StandIn mApi = new StandIn();

  private final Context mContext = RuntimeEnvironment.getApplication();

  /** Equal to any other item of the same name. */
  private static class Item extends InternalId {
    private final String mName;

    Item(String name) {
      mName = name;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof Item && ((Item) o).mName.equals(mName);
    }

    @Override
    public int hashCode() {
      return mName.hashCode();
    }
  }

  /**
   * Single quotes become double ones so JSON can be written inline; any apostrophe inside a value
   * would be changed too.
   */
  private static <T> T parse(String json, Class<T> type) throws Exception {
    return new ObjectMapper().readValue(json.replace('\'', '"'), type);
  }

  @Test
  public void adapterRefillsUpdatesAndClearsItsListInPlace() {
    List<Item> items = new ArrayList<Item>(Arrays.asList(new Item("a"), new Item("b")));
    RefillableBaseAdapter<Item> adapter = new RefillableBaseAdapter<Item>(mContext, items) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        return null;
      }
    };
    // A one-element array, so the anonymous observer can count notifications.
    final int[] changes = { 0 };
    adapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        changes[0]++;
      }
    });

    Item b = new Item("b");
    adapter.update(b);
    // update put the new b in the old b's place at index 1, kept the count at 2 and notified once.
    assertSame(b, adapter.getItem(1));
    assertEquals(2, adapter.getCount());
    assertEquals(1, changes[0]);
    // An item with no equal in the list is neither added nor reported: the list stays a then b and
    // the notification count stays 1.
    adapter.update(new Item("c"));
    assertEquals(Arrays.asList(new Item("a"), b), items);
    assertEquals(1, changes[0]);

    // refill and clear change the very list passed to the constructor, each notifying once, so the
    // count goes to 2 and then 3.
    adapter.refill(Arrays.asList(new Item("c")));
    assertEquals(Arrays.asList(new Item("c")), items);
    assertEquals(2, changes[0]);
    adapter.clear();
    assertEquals(0, items.size());
    assertEquals(3, changes[0]);
  }

  @Test
  public void unknownMpaaTitlesFallBackToPg13() {
    assertEquals(MpaaRating.NC_17, MpaaRating.byTitle("NC-17"));
    // Lookup is case-sensitive: lowercase nc-17, like null, falls back to PG_13.
    assertEquals(MpaaRating.PG_13, MpaaRating.byTitle("nc-17"));
    assertEquals(MpaaRating.PG_13, MpaaRating.byTitle(null));
  }

  @Test
  public void castMemberShowsTheFirstCharacterIfAny() throws Exception {
    assertEquals("Sam Claflin", parse("{'name': 'Sam Claflin'}", CastMember.class).getDisplayString());
    // A missing characters key and an empty characters list both give just the name.
    assertEquals("Sam Claflin", parse("{'name': 'Sam Claflin', 'characters': []}", CastMember.class).getDisplayString());
    assertEquals("Kristen Stewart as Snow White",
        parse("{'name': 'Kristen Stewart', 'characters': ['Snow White']}", CastMember.class).getDisplayString());
    // Only the first character is shown; Queen is dropped.
    assertEquals("Charlize Theron as Ravenna",
        parse("{'name': 'Charlize Theron', 'characters': ['Ravenna', 'Queen']}", CastMember.class).getDisplayString());
  }

  @Test
  public void criticsScoreOf50IsFreshAndBelowIsRotten() throws Exception {
    MovieInfoBar bar = new MovieInfoBar(mContext);
    ImageView freshness = (ImageView) bar.findViewById(R.id.freshness_image);
    bar.updateDisplay(parse("{'mpaa_rating': 'R', 'ratings': {'critics_score': 49}}", Movie.class));
    assertEquals(R.drawable.rotten, shadowOf(freshness.getDrawable()).getCreatedFromResId());
    assertEquals(R.drawable.rating_r,
        shadowOf(((ImageView) bar.findViewById(R.id.mpaa_rating)).getDrawable()).getCreatedFromResId());
    // 49 gives rotten and 50 fresh; the bar reuses the same ImageView, so the second call must
    // swap its drawable.
    bar.updateDisplay(parse("{'ratings': {'critics_score': 50}}", Movie.class));
    assertEquals(R.drawable.fresh, shadowOf(freshness.getDrawable()).getCreatedFromResId());
  }

  /**
   * Runs the real download task against the local server and waits until its listener gets the
   * response; waitFor fails the test if onComplete is never called.
   */
  private ReviewsResponse download(String link) throws Exception {
    final ReviewsResponse[] result = new ReviewsResponse[1];
    new ReviewsDownloadTask(mContext, new AsyncTaskListener(mContext) {
      @Override
      public void onComplete(Object r) {
        result[0] = (ReviewsResponse) r;
      }
    }).execute(link);
    waitFor(() -> result[0] != null);
    return result[0];
  }

  /** The stand-in refuses a request without an apikey parameter, as the API does. */
  @Test
  public void reviewsDownloadJoinsTheApiKeyWithQuestionMarkOrAmpersand() throws Exception {
    String movies = "http://api.rottentomatoes.com/api/public/v1.0/movies/";
    // This link already has a query, so the key must be joined with an ampersand; page_limit=3
    // gives three reviews.
    assertEquals(3, download(movies + "771218292/reviews.json?page_limit=3").getReviews().size());
    // No query here, so the key needs a question mark; this movie has one review.
    assertEquals(1, download(movies + "771041731/reviews.json").getReviews().size());
  }
}
