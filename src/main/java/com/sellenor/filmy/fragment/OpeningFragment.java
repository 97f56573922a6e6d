/*
 * Shows the opening movie list by naming that type before MovieListFragment downloads it.
 */
package com.sellenor.filmy.fragment;

public class OpeningFragment extends MovieListFragment {

  public OpeningFragment() {
    mMovieListType = "opening";
  }

}
