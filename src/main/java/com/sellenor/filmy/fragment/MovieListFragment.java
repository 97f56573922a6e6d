/*
 * Shows one list of movies, whose kind is given by mMovieListType from each subclass constructor.
 * Each onResume and each tap on try again calls download. download cancels any running
 * MovieListDownloadTask and starts a new one, whose listener fills the list or shows the error
 * view. Tapping a row opens SingleMovieActivity with that row's position and movie.
 */
package com.sellenor.filmy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.sellenor.filmy.R;
import com.sellenor.filmy.SingleMovieActivity;
import com.sellenor.filmy.adapter.MovieAdapter;
import com.sellenor.filmy.model.Movie;
import com.sellenor.filmy.task.MovieListDownloadTask;
import com.sellenor.task.AsyncTaskListener;

import java.util.List;

public abstract class MovieListFragment extends SherlockFragment {

  private static final int LOADING_DIALOG = 0;

  /**
   * The task started by the last download call; it is kept so the next call can cancel it.
   */
  private MovieListDownloadTask mDownloadTask;

  /**
   * List type handed to the download task; subclasses set it in their constructors.
   */
  protected String mMovieListType;

  private ListView mMovieList;

  private View mLoadingView;
  private View mErrorView;
  private Button mTryAgainButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.movie_list_fragment, container, false);

    mMovieList = (ListView) v.findViewById(R.id.movie_list);
    mLoadingView = v.findViewById(R.id.loading);
    mErrorView = v.findViewById(R.id.error);
    mTryAgainButton = (Button) v.findViewById(R.id.try_again);

    mMovieList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Movie movie = (Movie) parent.getItemAtPosition(position);
        Intent singleMovieViewIntent = new Intent(view.getContext(), SingleMovieActivity.class);
        singleMovieViewIntent.putExtra("index", position);
        singleMovieViewIntent.putExtra("movie", movie);
        startActivity(singleMovieViewIntent);
      }
    });

    mTryAgainButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        download();
      }
    });

    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    download();
  }

  private void download() {
    // The loading view appears only on the first load. Once an adapter exists, the old list stays
    // on screen while it refreshes.
    if (mMovieList.getAdapter() == null) {
      mLoadingView.setVisibility(View.VISIBLE);
    }
    mErrorView.setVisibility(View.GONE);

    // Cancels the earlier task before a new one replaces it in mDownloadTask.
    if (mDownloadTask != null) {
      mDownloadTask.cancel(true);
    }
    mDownloadTask = new MovieListDownloadTask(mMovieListType, getActivity(), new AsyncTaskListener(getActivity()) {
      @SuppressWarnings("unchecked")
      @Override
      public void onComplete(Object items) {
        List<Movie> results = (List<Movie>) items;
        // A null result counts as failure: the list is hidden and the error view with its try
        // again button is shown.
        if (results != null) {
          Log.i("Movies", String.format("#: %s", results.size()));
          // The first success creates the adapter, and later ones refill the same adapter.
          if (mMovieList.getAdapter() == null) {
            mMovieList.setAdapter(new MovieAdapter(getActivity(), results));
          } else {
            ((MovieAdapter) mMovieList.getAdapter()).refill(results);
          }
          mMovieList.setVisibility(View.VISIBLE);
          mErrorView.setVisibility(View.GONE);
        } else {
          Log.i("Movies", "Failed to download");
          mMovieList.setVisibility(View.GONE);
          mErrorView.setVisibility(View.VISIBLE);
        }
        // Runs on both success and failure, so the loading view never stays up after a result
        // arrives.
        mLoadingView.setVisibility(View.GONE);
      }
    });
    mDownloadTask.execute();
  }

}
