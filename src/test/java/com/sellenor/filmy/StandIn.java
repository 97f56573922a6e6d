/*
 * Tests may stop and restart the server in between to make the API fail and come back. movieIntent
 * reads a movie straight from the catalogue file, and waitFor polls a condition while idling the
 * main looper.
 */
package com.sellenor.filmy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sellenor.filmy.model.Movie;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import rottentomatoes.StandInApi;

/**
 * Runs the stand-in API with the sample catalogue on the port that the proxy setting names around
 * each test, and runs the main looper until the app's background work has shown its result.
 */
final class StandIn extends ExternalResource {
  /**
   * A relative path, so tests must run with the project folder as the working directory.
   */
  private static final File CATALOGUE = new File("stubs/catalogue/catalogue.json");

  private StandInApi mApi;

  @Override
  protected void before() throws IOException {
    start();
  }

  @Override
  protected void after() {
    stop();
  }

  void start() throws IOException {
    // http.proxyPort must be set; otherwise getInteger gives null and unboxing it throws. Each
    // start builds a new server on the same port.
    mApi = new StandInApi(Integer.getInteger("http.proxyPort"), CATALOGUE);
  }

  void stop() {
    mApi.stop();
  }

  /** The intent that MovieListFragment builds for the catalogue's box office movie at that index. */
  static Intent movieIntent(int index) throws IOException {
    ObjectMapper mapper = new ObjectMapper();
    Movie movie = mapper.treeToValue(mapper.readTree(CATALOGUE).get("box_office").get(index), Movie.class);
    return new Intent(RuntimeEnvironment.getApplication(), SingleMovieActivity.class)
        .putExtra("index", index).putExtra("movie", movie);
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds; a
    // condition already true returns at once, and one still false fails the assertion below.
    for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }
}
