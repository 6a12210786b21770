/*
 * Sends messages to the Android log, with one fixed-tag shortcut and tagged calls that format
 * their message first.
 */
package com.nornerel.music.util;

import android.util.Log;

/**
 * Log helper; d and e take a format with its arguments.
 */
public class Logger {

  public static void d(String msg) {
    // Always logs under the tag "music".
    Log.d("music", msg);
  }

  public static void d(String tag, String format, Object... args) {
    Log.d(tag, format(format, args));
  }

  public static void e(String tag, String format, Object... args) {
    Log.e(tag, format(format, args));
  }

  public static void i(String tag, String msg) {
    Log.i(tag, msg);
  }

  private static String format(String format, Object... args) {
    // With no arguments the text is logged as is, so a "%" in it never reaches String.format.
    return args.length == 0 ? format : String.format(format, args);
  }
}
