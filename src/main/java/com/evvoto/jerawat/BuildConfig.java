package com.evvoto.jerawat;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
