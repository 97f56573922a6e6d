/*
 * Stand-in for Flurry's analytics SDK, which no package registry serves. It sends nothing: it only
 * logs each session call under the tag "FlurryAgent".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

  /**
   * apiKey is ignored here, unlike Flurry, which reports the session under that key.
   */
  public static void onStartSession(Context context, String apiKey) {
    Log.i("FlurryAgent", "onStartSession " + context.getClass().getSimpleName());
  }

  public static void onEndSession(Context context) {
    Log.i("FlurryAgent", "onEndSession " + context.getClass().getSimpleName());
  }
}
