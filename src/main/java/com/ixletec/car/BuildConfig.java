package com.ixletec.car;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
