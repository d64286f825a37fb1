/*
 * Converts between "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" strings and Date objects and does simple
 * arithmetic on them. It computes millisecond gaps and whole-day gaps, adds days, and formats a
 * gap as hours, minutes and seconds. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between calls.
 */
package com.garnera.lewei.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

	public static long diffMillis(String startTime, String endTime) {
		// End minus start, so an end earlier than the start gives a negative result.
		return parseDateTime(endTime).getTime() - parseDateTime(startTime).getTime();
	}

	public static String nowString() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(date);
	}

	public static String formatHourMinute(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		return formatter.format(date);
	}

	public static Date parseDateTime(String time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ParsePosition pos = new ParsePosition(0);
		// This ParsePosition overload returns null instead of throwing when the text does not
		// match the pattern.
		return formatter.parse(time, pos);
	}

	public static String formatDuration(String start, String end) {
		long duration = diffMillis(start, end);
		// Each unit is found by subtracting the larger units before dividing. For example, 3723000
		// ms gives 0 days, 1 hour, 2 minutes and 3 seconds, and the method returns "01时02分03秒".
		long day = duration / (24 * 60 * 60 * 1000);
		long hour = (duration - day * 24 * 60 * 60 * 1000) / (3600 * 1000);
		long minute = (duration - day * 24 * 60 * 60 * 1000 - hour * 3600 * 1000) / (60 * 1000);
		long second = (duration - day * 24 * 60 * 60 * 1000 - hour * 3600 * 1000 - minute * 60 * 1000) / 1000;
		long millisecond = duration - day * 24 * 60 * 60 * 1000 - hour * 3600 * 1000 - minute * 60 * 1000 - second * 1000;
		String dayStr;
		// Values below 10 get a leading zero, so 5 becomes "05".
		if (day < 10)
			dayStr = "0" + day;
		else
			dayStr = day + "";
		
		String hourStr;
		if (hour < 10)
			hourStr = "0" + hour;
		else
			hourStr = hour + "";
		
		String minuteStr;
		if (minute < 10)
			minuteStr = "0" + minute;
		else
			minuteStr = minute + "";
		
		String secondStr;
		if (second < 10)
			secondStr = "0" + second;
		else
			secondStr = second + "";

		String millisecondStr;
		if (millisecond < 10)
			millisecondStr = "0" + millisecond;
		else
			millisecondStr = millisecond + "";
		if (millisecond < 100)
			millisecondStr = "0" + millisecondStr;
		// 结果只含时、分、秒
		return hourStr + "时" + minuteStr + "分" + secondStr + "秒";
	}

	public static Date parseDate(String time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		return formatter.parse(time, pos);
	}

	public static String diffDays(String start, String end) {
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		// UTC has no clock changes: every day between the two midnights is 24 hours long.
		myFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		String diffDays = "";
		try {

			Date date = myFormatter.parse(end);
			Date mydate = myFormatter.parse(start);
			// Integer division drops any partial day, and a start after the end gives a negative
			// count. A parse failure leaves the result "".
			long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
			diffDays = day + "";
		} catch (Exception e) {
		}
		return diffDays;
	}

	public static String addDays(String date, String count) {
		String s = "";
		try {
			SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
			Date mydate = parseDate(date);
			// Works in whole seconds: count "3" adds 259200 seconds to the parsed midnight. Any
			// exception, such as a non-numeric count or an unparsable date, leaves the result "".
			mydate.setTime(((mydate.getTime() / 1000) + Integer.parseInt(count) * 24 * 60 * 60) * 1000);
			s = myFormatter.format(mydate);
		} catch (Exception e) {
		}
		return s;
	}


}
