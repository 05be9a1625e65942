package com.minemex.core;

public final class BuildConfig {

  public static final String VERSION_NAME = "0.3.0";
  public static final String APPLICATION_ID = "com.minemex.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oreo";

  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 0;
  public static final int MIN_SDK = 4;
}
