package com.fenvenix.freedomspeak;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.fenvenix.carchat";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1002;

  public static final String VERSION_NAME = "1.0.2";

  public BuildConfig() {
  }
}
