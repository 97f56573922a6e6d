/*
 * Shows one page of reviews for a movie passed in the launching intent, and steps to other pages.
 * Each page comes from a ReviewsDownloadTask that download starts on resume, on retry and from the
 * previous and next menu items. The task's listener stores the response, builds or refills the
 * list, swaps between the list and the error view, sets the menu items through updateDisplay and
 * dismisses the loading dialog. The current page link and the last response are the state these
 * paths share. updateDisplay also needs both menu items, which exist only once onCreateOptionsMenu
 * has run.
 */
package com.sellenor.filmy;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.flurry.android.FlurryAgent;
import com.sellenor.filmy.adapter.ReviewAdapter;
import com.sellenor.filmy.model.Movie;
import com.sellenor.filmy.model.Review;
import com.sellenor.filmy.model.ReviewsResponse;
import com.sellenor.filmy.task.ReviewsDownloadTask;
import com.sellenor.task.AsyncTaskListener;

public class ReviewsActivity extends SherlockActivity {
  private static final int LOADING_DIALOG = 0;

  private ProgressDialog mLoadingDialog;

  private Movie mMovie;
  private int mIndex;
  /**
   * Link of the page to download; it starts as the movie's reviews link and is replaced by the
   * prev or next link of the last response.
   */
  private String mCurrentReviewsLink;
  /**
   * Last result from the task; it is null before the first download completes or after a failed
   * one, and in that case both menu items are switched off.
   */
  private ReviewsResponse mCurrentResponse;

  private ReviewsDownloadTask mDownloadTask;

  private View mReviewsView;
  private ListView mReviewList;

  private View mErrorView;
  private Button mTryAgainButton;

  private MenuItem mPrevButton;
  private MenuItem mNextButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.reviews);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mIndex = getIntent().getIntExtra("index", 0);
    mMovie = (Movie) getIntent().getSerializableExtra("movie");
    mCurrentReviewsLink = mMovie.getLinks().getReviews();

    mErrorView = findViewById(R.id.error);
    mTryAgainButton = (Button) findViewById(R.id.try_again);

    mReviewsView = findViewById(R.id.reviews);
    mReviewList = (ListView) findViewById(R.id.review_list);

    mTryAgainButton.setOnClickListener(new Button.OnClickListener() {
      @Override
      public void onClick(View v) {
        download();
      }
    });

    mReviewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each row opens its review link in whatever app handles ACTION_VIEW for that URI.
        Review review = (Review) adapterView.getItemAtPosition(i);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(review.getLinks().getReview()));
        startActivity(browserIntent);
      }
    });

    // If the menu has not been inflated yet, this returns without change. onCreateOptionsMenu calls
    // it again, and so does onComplete after every download.
    updateDisplay();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The index from the intent picks the shade, so index 4 gives white and index 3 gives grey.
    mReviewsView.setBackgroundColor(getResources().getColor(mIndex % 2 == 0 ? R.color.white : R.color.grey));
    setTitle(mMovie.getTitle());
    // Runs on every resume, so coming back to this screen reloads the current page.
    download();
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

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getSupportMenuInflater().inflate(R.menu.reviews, menu);
    mPrevButton = menu.findItem(R.id.menu_previous);
    mNextButton = menu.findItem(R.id.menu_next);
    // Both items stay off until the first download has finished, which may also come first.
    updateDisplay();
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // CLEAR_TOP brings back a FilmyActivity already in the task and finishes the activities
        // above it, rather than stacking a new one.
        Intent intent = new Intent(this, FilmyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        break;
      case R.id.menu_previous:
        mCurrentReviewsLink = mCurrentResponse.getLinks().getPrev();
        // Dropping the adapter first makes download show the loading dialog, and makes the
        // listener build a fresh ReviewAdapter instead of refilling the old one.
        mReviewList.setAdapter(null);
        download();
        break;
      case R.id.menu_next:
        mCurrentReviewsLink = mCurrentResponse.getLinks().getNext();
        mReviewList.setAdapter(null);
        download();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void download() {
    // only show the dialog while the list has no adapter yet
    if (mReviewList.getAdapter() == null) showDialog(LOADING_DIALOG);

    // A task still in flight is cancelled before a new one takes its place in mDownloadTask.
    if (mDownloadTask != null) mDownloadTask.cancel(true);

    mDownloadTask = new ReviewsDownloadTask(this, new AsyncTaskListener(this) {
      @Override
      public void onComplete(Object object) {
        mCurrentResponse = (ReviewsResponse) object;
        // A null result marks a failed download, so the error view with its try-again button
        // replaces the list.
        if (mCurrentResponse != null) {
          if (mReviewList.getAdapter() == null) {
            mReviewList.setAdapter(new ReviewAdapter(getApplicationContext(), mCurrentResponse.getReviews()));
          } else {
            ((ReviewAdapter) mReviewList.getAdapter()).refill(mCurrentResponse.getReviews());
          }

          mReviewsView.setVisibility(View.VISIBLE);
          mErrorView.setVisibility(View.GONE);
        } else {
          Log.i("Reviews", "Failed to download");

          mReviewsView.setVisibility(View.GONE);
          mErrorView.setVisibility(View.VISIBLE);
        }

        updateDisplay();
        dismissDialog(LOADING_DIALOG);
      }
    });

    mDownloadTask.execute(mCurrentReviewsLink);
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog = null;

    switch (id) {
      case LOADING_DIALOG:
        // Created through the showDialog mechanism the first time LOADING_DIALOG is requested, as
        // an indeterminate spinner.
        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setMessage("Loading...");
        mLoadingDialog.setIndeterminate(true);
        dialog = mLoadingDialog;
        break;
    }

    return dialog;
  }

  private void updateDisplay() {
    // Returns early until onCreateOptionsMenu has looked up both items.
    if (mPrevButton == null || mNextButton == null) return;

    if (mCurrentResponse == null) {
      mPrevButton.setEnabled(false);
      mNextButton.setEnabled(false);
    } else {
      // Each item is on only when the response has a link in that direction, so when getPrev()
      // returns null the Previous item stays off.
      mPrevButton.setEnabled(mCurrentResponse.getLinks().getPrev() != null);
      mNextButton.setEnabled(mCurrentResponse.getLinks().getNext() != null);
    }
  }
}
