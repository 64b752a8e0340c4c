/*
 * Holds the app's custom permission names as string constants, nested under permission so code can
 * reference them directly.
 */
package com.zalleren.jchealth;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Each value puts the application id in front of a permission suffix.
   */
  public static final class permission {
    public static final String MESSAGE = "com.zalleren.jchealth.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.zalleren.jchealth.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.zalleren.jchealth.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.zalleren.jchealth.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.zalleren.jchealth.permission.PUSH_WRITE_PROVIDER";
    public static final String C2D_MESSAGE = "com.zalleren.jchealth.permission.C2D_MESSAGE";
  }
}
