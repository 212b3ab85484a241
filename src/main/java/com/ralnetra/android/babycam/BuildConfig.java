package com.ralnetra.android.babycam;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralnetra.babycam";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vanilla";
  public static final int VERSION_CODE = 63776;
  public static final String VERSION_NAME = "2.0.9";
  // Fields from build type: release
  public static final boolean DEV = false;
  public static final boolean STAGING = false;
  public static final boolean STRICT_MODE = false;
}
