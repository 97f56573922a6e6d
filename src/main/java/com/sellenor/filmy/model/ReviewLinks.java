/*
 * Links of a single review; only the review link is kept, and publication is marked ignored for
 * Jackson.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties({ "publication" })
public class ReviewLinks implements Serializable {

  @JsonProperty("review")
  private String mReview;

  public String getReview() {
    return mReview;
  }
}
