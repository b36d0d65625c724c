/* Stand-in for the com.dylan common library's DateParse: a date moved by some years, months, days and hours and written in a pattern. */
package com.dylan.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateParse {

	/** The forms a server date comes in, tried in this order when no pattern is given. */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd" };

	/**
	 * The date (now when null), read with inPattern or, when that is null, with the first of the
	 * common server forms that fits, moved by the amounts given and written in outPattern. A date
	 * that no pattern reads comes back as it was.
	 */
	public static String getDate(int years, int months, int days, int hours, String date, String inPattern, String outPattern) {
		Date value = date == null ? new Date() : parse(date, inPattern);
		if (value == null) {
			return date;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(value);
		calendar.add(Calendar.YEAR, years);
		calendar.add(Calendar.MONTH, months);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		calendar.add(Calendar.HOUR_OF_DAY, hours);
		return new SimpleDateFormat(outPattern, Locale.US).format(calendar.getTime());
	}

	private static Date parse(String date, String inPattern) {
		for (String pattern : inPattern != null ? new String[] { inPattern } : PATTERNS) {
			try {
				return new SimpleDateFormat(pattern, Locale.US).parse(date);
			} catch (ParseException ex) {
			}
		}
		return null;
	}
}
