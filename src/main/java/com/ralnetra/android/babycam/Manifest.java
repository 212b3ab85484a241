package com.ralnetra.android.babycam;

public final class Manifest {
  public static final class permission {
    /**
     * Full permission name, prefixed with the application ID com.ralnetra.babycam.
     */
    public static final String C2D_MESSAGE="com.ralnetra.babycam.permission.C2D_MESSAGE";
  }
}
