/*
 * MPAA ratings, each pairing its display title with the drawable for its badge.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;

public enum MpaaRating implements Serializable {
  G("G", com.sellenor.filmy.R.drawable.g), PG("PG", com.sellenor.filmy.R.drawable.pg), PG_13("PG-13", com.sellenor.filmy.R.drawable.pg_13), R("R",
      com.sellenor.filmy.R.drawable.rating_r), NC_17("NC-17", com.sellenor.filmy.R.drawable.nc_17);

  private String mTitle;
  /**
   * Drawable resource id of the rating badge.
   */
  private int mDrawable;

  MpaaRating(String title, int drawable) {
    mTitle = title;
    mDrawable = drawable;
  }

  /**
   * Matches exact titles only. A null, lowercase or unknown value, such as "Unrated", falls back
   * to PG_13.
   */
  public static MpaaRating byTitle(String title) {
    return "G".equals(title) ? G : "PG".equals(title) ? PG : "PG-13".equals(title) ? PG_13 : "R".equals(title) ? R : "NC-17".equals(title) ? NC_17 : PG_13;
  }

  public String getTitle() {
    return mTitle;
  }

  public int getDrawable() {
    return mDrawable;
  }
}
