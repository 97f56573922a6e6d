/*
 * Poster image addresses read from the JSON posters object in four sizes: thumbnail, profile,
 * detailed and original. A key absent from the JSON leaves the matching getter null.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MoviePosters implements Serializable {

  @JsonProperty("thumbnail")
  private String mThumbnail;
  @JsonProperty("profile")
  private String mProfile;
  @JsonProperty("detailed")
  private String mDetailed;
  @JsonProperty("original")
  private String mOriginal;

  public String getDetailed() {
    return mDetailed;
  }

  public String getOriginal() {
    return mOriginal;
  }

  public String getProfile() {
    return mProfile;
  }

  public String getThumbnail() {
    return mThumbnail;
  }

}
