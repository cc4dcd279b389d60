/*
 * Holds the app's custom permission names as string constants, nested under a class named
 * permission to mirror the manifest element.
 */
package com.caldebex.photoeffectstudio;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.caldebex.photoeffectstudio.permission.C2D_MESSAGE";
    public static final String LOGIN="com.caldebex.photoeffectstudio.permission.LOGIN";
    public static final String MODULE_CHANGED_RECIVER="com.caldebex.photoeffectstudio.permission.MODULE_CHANGED_RECIVER";
    public static final String POLLMSG="com.caldebex.photoeffectstudio.permission.POLLMSG";
  }
}
