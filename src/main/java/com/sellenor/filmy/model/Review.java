/*
 * One critic review read from JSON by Jackson, holding critic, date, freshness, links, score,
 * publication and quote as raw strings. ReviewAdapter turns freshness into an icon and shows the
 * rest as text.
 */
package com.sellenor.filmy.model;

import com.sellenor.model.InternalId;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Review extends InternalId implements Serializable {

  @JsonProperty("critic")
  private String mCritic;
  @JsonProperty("date")
  private String mDate;
  /**
   * ReviewAdapter compares this with fresh and rotten; any other value shows no icon.
   */
  @JsonProperty("freshness")
  private String mFreshness;
  @JsonProperty("links")
  private ReviewLinks mLinks;
  @JsonProperty("original_score")
  private String mOriginalScore;
  @JsonProperty("publication")
  private String mPublication;
  @JsonProperty("quote")
  private String mQuote;

  public String getCritic() {
    return mCritic;
  }

  public String getDate() {
    return mDate;
  }

  public String getFreshness() {
    return mFreshness;
  }

  public ReviewLinks getLinks() {
    return mLinks;
  }

  public String getOriginalScore() {
    return mOriginalScore;
  }

  public String getPublication() {
    return mPublication;
  }

  public String getQuote() {
    return mQuote;
  }
}
