package com.belvenor.oladanceearphone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvenor.oladanceearphone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplay";
  public static final int VERSION_CODE = 213;
  public static final String VERSION_NAME = "2.1.3";
  public static final String OPEN_LOG = "0";
  public static final String OPEN_LOG_VIEW = "0";
  public static final String ENVIRONMENT = "release";
  public static final String build_time = "v2.1.3_2023-12-29-17-17";
}
