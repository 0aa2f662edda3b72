/*
 * Holds the custom permission name used for the JPUSH_MESSAGE permission.
 */
package com.aldemex.sy.care.org;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.aldemex.sy.care.org.dis.permission.JPUSH_MESSAGE";
  }
}
