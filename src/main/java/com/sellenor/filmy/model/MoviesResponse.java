/*
 * Top-level JSON reply holding a movie list; link_template, links and total are marked ignored so
 * Jackson skips them.
 */
package com.sellenor.filmy.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties({ "link_template", "links", "total" })
public class MoviesResponse implements Serializable {

  @JsonProperty("movies")
  private List<Movie> mMovies;

  public List<Movie> getMovies() {
    return mMovies;
  }
}
