/*
 * Shows the details of one movie passed in the launching intent: poster, synopsis, theater release
 * date, cast list and an info bar, with a banner ad. Views are looked up once in onCreate and
 * filled again on every onResume. The poster is fetched at a size scaled to the screen density and
 * released in onPause. The menu leads up to FilmyActivity or on to ReviewsActivity with the same
 * movie and index.
 */
package com.sellenor.filmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.flurry.android.FlurryAgent;
import com.tapit.adview.AdView;
import com.sellenor.filmy.ad.HiddenTapItOnAdDownload;
import com.sellenor.filmy.model.CastMember;
import com.sellenor.filmy.model.Movie;
import com.sellenor.filmy.net.DrawableManager;
import com.sellenor.filmy.view.MovieInfoBar;

public class SingleMovieActivity extends SherlockActivity {
  private int mIndex;

  private Movie mMovie;
  private View mAll;

  private ImageView mPoster;
  private TextView mSynopsis;
  private TextView mReleaseDate;
  private LinearLayout mCastMembers;
  private MovieInfoBar mMovieInfoBar;

  private AdView mAdView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.single_movie);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // The index comes from the screen that opened this one; it picks the background shade and is
    // passed on to the reviews screen.
    mIndex = getIntent().getIntExtra("index", 0);
    mMovie = (Movie) getIntent().getSerializableExtra("movie");

    mAll = findViewById(R.id.single_movie);
    mPoster = (ImageView) findViewById(R.id.poster);
    mSynopsis = (TextView) findViewById(R.id.synopsis);
    mReleaseDate = (TextView) findViewById(R.id.release_date);
    mCastMembers = (LinearLayout) findViewById(R.id.cast_members);
    mMovieInfoBar = (MovieInfoBar) findViewById(R.id.movie_info_bar);

    mAdView = (AdView) findViewById(R.id.bannerAd);
    mAdView.setBackgroundColor(Color.TRANSPARENT);
    mAdView.setOnAdDownload(new HiddenTapItOnAdDownload(mAdView));
  }

  @Override
  public void onResume() {
    super.onResume();
    mAll.setBackgroundColor(getResources().getColor(mIndex % 2 == 0 ? R.color.white : R.color.grey));
    setTitle(mMovie.getTitle());

    // Width is 160 density-independent pixels and height is 1.58 times that, so at density 2.0 the
    // poster is requested at 320 by 505 pixels.
    int width = (int) (160 * getResources().getDisplayMetrics().density);
    int height = (int) (width * 1.58);
    DrawableManager.instance().fetchDrawableOnThread(mMovie.getPosters().getDetailed(), mPoster, width, height);

    mSynopsis.setText(mMovie.getSynopsis());
    mReleaseDate.setText(mMovie.getReleaseDates().getTheater());

    populateCastMembers();
    mMovieInfoBar.updateDisplay(mMovie);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releases the poster by the same URL that onResume fetched, so each resume and pause pair
    // fetches it once and releases it once.
    DrawableManager.instance().release(mMovie.getPosters().getDetailed());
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

  private void populateCastMembers() {
    // Cleared first because onResume runs this each time the activity comes back, which would
    // otherwise add the cast again.
    mCastMembers.removeAllViews();

    for (CastMember member : mMovie.getAbridgedCast()) {
      // One black line of text for each cast member, in the order of the abridged cast.
      TextView memberTextView = new TextView(this);
      memberTextView.setTextColor(Color.BLACK);
      memberTextView.setText(member.getDisplayString());
      mCastMembers.addView(memberTextView);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getSupportMenuInflater().inflate(R.menu.single_movie, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        Intent intent = new Intent(this, FilmyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        break;
      case R.id.menu_reviews:
        // Passes the same index and movie on, so the reviews screen gets the same background shade
        // and title.
        Intent reviewIntent = new Intent(this, ReviewsActivity.class);
        reviewIntent.putExtra("index", mIndex);
        reviewIntent.putExtra("movie", mMovie);
        startActivity(reviewIntent);
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
