package com.sellenor.filmy;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
