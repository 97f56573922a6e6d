/*
 * Ratings read from the JSON ratings object, giving text ratings for audience and critics plus
 * their numeric scores.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MovieRatings implements Serializable {

  @JsonProperty("audience_rating")
  private String mAudienceRating;
  /**
   * Scores are ints, so a score missing from the JSON reads as 0, not null.
   */
  @JsonProperty("audience_score")
  private int mAudienceScore;
  @JsonProperty("critics_rating")
  private String mCriticsRating;
  @JsonProperty("critics_score")
  private int mCriticsScore;

  public String getAudienceRating() {
    return mAudienceRating;
  }

  public int getAudienceScore() {
    return mAudienceScore;
  }

  public String getCriticsRating() {
    return mCriticsRating;
  }

  public int getCriticsScore() {
    return mCriticsScore;
  }

}
