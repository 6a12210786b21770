/*
 * Null-tolerant string checks: null and "" are empty, and trimToEmpty turns null into "".
 */
package com.nornerel.music.util;

public class StringUtil {

  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  public static boolean isNotEmpty(String s) {
    return !isEmpty(s);
  }

  public static String trimToEmpty(String s) {
    return s == null ? "" : s.trim();
  }
}
