package com.vk.id.network;

public final class BuildConfig {

  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.vk.id.network";
  public static final String BUILD_TYPE = "release";
  public static final String VKID_VERSION_NAME = "2.2.1";
  public static final Integer CI_BUILD_NUMBER = 8;
  public static final String CI_BUILD_TYPE = "";
  public static final Long VKID_BUILD_TIME = 1728915590151L;
}
