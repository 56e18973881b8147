package com.app.animalchess;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_ON = false;
  public static final String APPLICATION_ID = "com.app.animalchess";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kuaishou";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.2.7";
  public static final String DLFADDRESS = "http://api.server.example/";
}
