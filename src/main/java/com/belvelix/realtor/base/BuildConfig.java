package com.belvelix.realtor.base;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.belvelix.realtor.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rent";
  public static final int VERSION_CODE = 1810031513;
  public static final String VERSION_NAME = "3.7.1";
}
