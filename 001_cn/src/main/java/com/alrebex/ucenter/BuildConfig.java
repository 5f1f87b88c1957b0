package com.alrebex.ucenter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alrebex.ucenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "okhttp4";
  public static final int VERSION_CODE = 112;
  public static final String VERSION_NAME = "1.3.0";
  public static final String versionNameExt = "1.3.0_202102061510";
}
