package com.melvirel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvirel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean RELEASE = true;
  public static final String SEC_SERVER_HOST = "sh-security.example";
  public static final String LB_SERVER_HOST = "sh-lb.example";
}
