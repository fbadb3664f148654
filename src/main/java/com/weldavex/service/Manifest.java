package com.weldavex.service;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Custom permission name for JPush messages: the app package name followed by the permission
   * suffix.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.weldavex.service.permission.JPUSH_MESSAGE";
  }
}
