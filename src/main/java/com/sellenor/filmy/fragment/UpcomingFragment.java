/*
 * Shows the upcoming movie list by naming that type before MovieListFragment downloads it.
 */
package com.sellenor.filmy.fragment;

public class UpcomingFragment extends MovieListFragment {

  public UpcomingFragment() {
    mMovieListType = "upcoming";
  }

}
