/*
 * Wall-clock Timer that records the time at start() and reports the seconds elapsed since then.
 */
package com.dornevia.android.pa.fixme;

import java.util.Calendar;

public final class SystemTimer implements Timer {

  private long startTimeMillis;

  @Override
  public void start() {
    startTimeMillis = Calendar.getInstance().getTimeInMillis();
  }

  @Override
  public double getElapsedSeconds() {
    long systemTime = Calendar.getInstance().getTimeInMillis();
    // A gap of 1500 ms gives 1.5. Before start() is called the start stays 0, so the result counts
    // from the epoch.
    return (systemTime - startTimeMillis) / 1000d;
  }
}
