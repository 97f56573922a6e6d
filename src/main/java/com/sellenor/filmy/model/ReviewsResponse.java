/*
 * Top-level JSON reply for reviews, holding a list of Review items, its links and the total count,
 * with link_template ignored.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties({ "link_template" })
public class ReviewsResponse implements Serializable {

  @JsonProperty("links")
  private ReviewsResponseLinks mLinks;
  @JsonProperty("reviews")
  private List<Review> mReviews;
  // Stays 0 when the JSON has no total.
  @JsonProperty("total")
  private int mTotal;

  public ReviewsResponseLinks getLinks() {
    return mLinks;
  }

  public List<Review> getReviews() {
    return mReviews;
  }

  public int getTotal() {
    return mTotal;
  }

}
