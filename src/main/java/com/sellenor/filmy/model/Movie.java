/*
 * Movie record mapped by Jackson from JSON, with links, posters, ratings and release dates in
 * nested objects and alternate_ids ignored. It is Serializable so it can be passed as an Intent
 * extra, as MovieListFragment does.
 */
package com.sellenor.filmy.model;

import com.sellenor.model.InternalId;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties({ "alternate_ids" })
public class Movie extends InternalId implements Serializable {

  @JsonProperty("id")
  private String mId;
  @JsonProperty("links")
  private MovieLinks mLinks;

  @JsonProperty("title")
  private String mTitle;
  @JsonProperty("abridged_cast")
  private List<CastMember> mAbridgedCast;
  @JsonProperty("critics_consensus")
  private String mCriticsConsensus;
  @JsonProperty("mpaa_rating")
  private String mMpaaRating;
  @JsonProperty("posters")
  private MoviePosters mPosters;
  @JsonProperty("ratings")
  private MovieRatings mRatings;
  @JsonProperty("release_dates")
  private MovieReleaseDates mReleaseDates;
  // Runtime in minutes, as getRuntimeFriendly treats it; stays 0 if the JSON has no runtime.
  @JsonProperty("runtime")
  private int mRuntime;
  @JsonProperty("synopsis")
  private String mSynopsis;
  @JsonProperty("year")
  private int mYear;

  public String getId() {
    return mId;
  }

  public MovieLinks getLinks() {
    return mLinks;
  }

  public String getTitle() {
    return mTitle;
  }

  public List<CastMember> getAbridgedCast() {
    return mAbridgedCast;
  }

  public String getCriticsConsensus() {
    return mCriticsConsensus;
  }

  // Converts the raw rating string on each call; a missing or unknown value yields PG_13.
  public MpaaRating getMpaaRating() {
    return MpaaRating.byTitle(mMpaaRating);
  }

  public MoviePosters getPosters() {
    return mPosters;
  }

  public MovieRatings getRatings() {
    return mRatings;
  }

  public MovieReleaseDates getReleaseDates() {
    return mReleaseDates;
  }

  public int getRuntime() {
    return mRuntime;
  }

  // Formats minutes as hours:minutes with two-digit minutes; for example, 135 gives 2:15 and 7
  // gives 0:07.
  public String getRuntimeFriendly() {
    return String.format("%d:%02d", mRuntime / 60, mRuntime % 60);
  }

  public String getSynopsis() {
    return mSynopsis;
  }

  public int getYear() {
    return mYear;
  }

}
