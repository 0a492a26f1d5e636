package com.qualeren.telvino.five;

/** Auto-generated file. Do not modify! */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.qualeren.telvino.five";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.3.2.bate1";
  public static final int VERSION_CODE = 6;
  public static final Integer mainVer = 0;
  public static final Integer secVer = 3;
  public static final Integer staVer = 2;
  public static final Integer bate = 1;
}
