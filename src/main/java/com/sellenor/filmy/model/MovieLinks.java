/*
 * Link strings of a movie read from the JSON links object, one field per key: alternate, cast,
 * clips, reviews, self and similar. A key absent from the JSON leaves its getter returning null.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MovieLinks implements Serializable {

  @JsonProperty("alternate")
  private String mAlternate;
  @JsonProperty("cast")
  private String mCast;
  @JsonProperty("clips")
  private String mClips;
  @JsonProperty("reviews")
  private String mReviews;
  @JsonProperty("self")
  private String mSelf;
  @JsonProperty("similar")
  private String mSimilar;

  public String getAlternate() {
    return mAlternate;
  }

  public String getCast() {
    return mCast;
  }

  public String getClips() {
    return mClips;
  }

  public String getReviews() {
    return mReviews;
  }

  public String getSelf() {
    return mSelf;
  }

  public String getSimilar() {
    return mSimilar;
  }

}
