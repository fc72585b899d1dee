package com.skt.tts.commonlib.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 날짜 정보의 출력을 위한 Utility 클래스
 */
public class DateUtils {

  private static Locale locale = Locale.KOREA;

  /**
   * 날짜에 대한 문자열 데이터를 반환한다.
   *
   * @param date 날짜
   * @param pattern 변환 패턴
   * @return 날짜에 대한 문자열 데이터
   */
  public static String formatDate(Date date, String pattern) {
    if (pattern == null) {
      return null;
    }

    // Uses the default locale, unlike parseToMillis and formatNow, which fix their locale.
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    return formatDateWith(date, format);
  }

  /**
   * 날짜에 대한 문자열 데이터를 반환한다.
   *
   * @param date 날짜
   * @param format 날짜 포맷
   * @return 날짜에 대한 문자열 데이터
   */
  private static String formatDateWith(Date date, DateFormat format) {
    if (date == null || format == null) {
      return null;
    }
    return format.format(date);
  }

  /**
   * 날짜정보(long) 에 대한 문자열 데이터를 반환한다.
   *
   * @param time 날짜정보
   * @param pattern 날짜 패턴
   * @return 날짜에 대한 문자열 데이터
   */
  public static String formatMillis(long time, String pattern) {
    if (pattern == null) {
      return null;
    }
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    return formatMillisWith(time, format);
  }

  /**
   * 날짜정보(long) 에 대한 문자열 데이터를 반환한다.
   *
   * @param time 날짜정보
   * @param format 날짜 포맷
   * @return 날짜에 대한 문자열 데이터
   */
  public static String formatMillisWith(long time, DateFormat format) {
    if (format == null) {
      return null;
    }
    Date date = new Date(time);
    return format.format(date);
  }

  /**
   * 날짜정보(string) 에 대한 Millis 데이터를 반환한다.
   *
   * @param time 날짜정보
   * @return Millis 데이터
   */
  public static long parseToMillis(String time) {
    if (StringUtil.isEmpty(time)) {
      return 0;
    }
    // Parsing uses Locale.US and the device default time zone; text that fails to parse yields 0,
    // the same as empty input.
    Date dateTime = parseDate("yyyy-MM-dd HH:mm:ss", time, Locale.US);

    if (dateTime == null) {
      return 0;
    }

    long createTime = dateTime.getTime();

    return createTime;
  }

  public static String formatNow(long time) {
    // A time of 0 means now, so the epoch itself cannot be formatted here.
    if (time == 0) {
      time = System.currentTimeMillis();
    }
    SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
    String now = formatMillisWith(time, defaultFormat);

    return now;
  }

  private static Date parseDate(String pattern, String dateString, Locale locale) {
    if (StringUtil.isEmpty(pattern) || StringUtil.isEmpty(dateString)) {
      return null;
    }
    Date sourceDate;
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
    try {
      sourceDate = sdf.parse(dateString);
    } catch (ParseException e) {
      sourceDate = null;
    }
    return sourceDate;
  }

  public static String formatCalendarDate(long timeMillis, String fieldFormat) {
    // The whole time is formatted with fieldFormat; for example, "dd" gives the two-digit day of
    // the month.
    return formatCalendarField(timeMillis, Calendar.DAY_OF_MONTH, fieldFormat);
  }

  private static String formatCalendarField(long timeMillis, int field, String fieldFormat) {
    if (StringUtil.isEmpty(fieldFormat)) {
      return null;
    }

    SimpleDateFormat format = new SimpleDateFormat(fieldFormat);

    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(timeMillis);
    int calField = cal.get(field);

    return format.format(cal.getTime());
  }

}
