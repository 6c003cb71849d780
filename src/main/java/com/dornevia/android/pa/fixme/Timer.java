/*
 * Stopwatch contract: start() marks a point, getElapsedSeconds() measures from it.
 */
package com.dornevia.android.pa.fixme;

public interface Timer {

  void start();

  double getElapsedSeconds();

}
