package com.nornerel.music.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. Server times are "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

  private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

  /**
   * Null when the text is null or does not match the pattern.
   */
  public static Date stringToDate(String text, String pattern) {
    if (text == null) {
      return null;
    }
    try {
      return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * "" for a null date.
   */
  public static String dateToString(Date date, String pattern) {
    return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
  }

  /**
   * Re-formats a time text; fallback when it does not parse.
   */
  public static String formatTimeString(String text, String fromPattern, String toPattern, String fallback) {
    Date date = stringToDate(text, fromPattern);
    return date == null ? fallback : dateToString(date, toPattern);
  }

  /**
   * "刚刚", "N分钟前", "N小时前", "N天前", or the date for older times.
   */
  public static String friendlyTime(Date date) {
    long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
    if (minutes < 1) {
      return "刚刚";
    } else if (minutes < 60) {
      return minutes + "分钟前";
    } else if (minutes < 24 * 60) {
      return minutes / 60 + "小时前";
    } else if (minutes < 30 * 24 * 60) {
      return minutes / (24 * 60) + "天前";
    }
    return dateToString(date, "yyyy-MM-dd");
  }

  /**
   * The span of a live event, e.g. "12-05 20:00-21:00"; the end time is left out when it does not
   * parse.
   */
  public static String calcTimeDiff(String startTime, String endTime) {
    String start = formatTimeString(startTime, SERVER_FORMAT, "MM-dd HH:mm", "");
    String end = formatTimeString(endTime, SERVER_FORMAT, "HH:mm", "");
    return end.isEmpty() ? start : start + "-" + end;
  }

  /**
   * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
   */
  public static String convertShortTime(long seconds) {
    long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
    return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
        : String.format(Locale.CHINA, "%02d:%02d", m, s);
  }
}
