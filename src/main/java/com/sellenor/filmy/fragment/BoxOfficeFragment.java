/*
 * Shows the box_office movie list by naming that type before MovieListFragment downloads it.
 */
package com.sellenor.filmy.fragment;

public class BoxOfficeFragment extends MovieListFragment {
  public BoxOfficeFragment() {
    mMovieListType = "box_office";
  }
}
