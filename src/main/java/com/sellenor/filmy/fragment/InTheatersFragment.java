/*
 * Shows the in_theaters movie list by naming that type before MovieListFragment downloads it.
 */
package com.sellenor.filmy.fragment;

public class InTheatersFragment extends MovieListFragment {

  public InTheatersFragment() {
    mMovieListType = "in_theaters";
  }

}
