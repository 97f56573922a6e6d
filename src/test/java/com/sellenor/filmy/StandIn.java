package com.sellenor.filmy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import rottentomatoes.StandInApi;

/**
 * Starts the stand-in API with the sample catalogue on the port that the proxy setting names, and
 * runs the main looper until the app's background work has shown its result.
 */
final class StandIn {

  static StandInApi start() throws IOException {
    return new StandInApi(Integer.getInteger("http.proxyPort"), new File("stubs/catalogue/catalogue.json"));
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }
}
