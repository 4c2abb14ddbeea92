package ru.rensaza.milimonrelease;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.rensaza.milimonrelease";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 770311;
  public static final String VERSION_NAME = "77.3.11";
}
