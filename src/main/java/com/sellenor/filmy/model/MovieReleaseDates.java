/*
 * Theater and DVD release dates from JSON, kept as raw strings with no date parsing.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MovieReleaseDates implements Serializable {

  @JsonProperty("dvd")
  private String mDvd;
  @JsonProperty("theater")
  private String mTheater;

  public String getTheater() {
    return mTheater;
  }

  public String getDvd() {
    return mDvd;
  }

}
