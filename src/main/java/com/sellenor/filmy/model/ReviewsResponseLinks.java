/*
 * Links of a reviews reply, read from its links object: self, next, prev, alternate and rel. A key
 * absent from the JSON leaves its getter returning null.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ReviewsResponseLinks implements Serializable {

  @JsonProperty("alternate")
  private String mAlternate;
  @JsonProperty("next")
  private String mNext;
  @JsonProperty("prev")
  private String mPrev;
  @JsonProperty("rel")
  private String mRel;
  @JsonProperty("self")
  private String mSelf;

  public String getAlternate() {
    return mAlternate;
  }

  public String getPrev() {
    return mPrev;
  }

  public String getNext() {
    return mNext;
  }

  public String getRel() {
    return mRel;
  }

  public String getSelf() {
    return mSelf;
  }

}
