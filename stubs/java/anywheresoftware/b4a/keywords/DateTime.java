// Stand-in for the B4A runtime's keywords.DateTime (written from how the generated code calls it).
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Dates as ticks (ms since epoch); one process-wide date format and time format. */
public class DateTime {
    public static final long TicksPerDay = 24L * 60 * 60 * 1000;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String pattern) {
        dateFormat.applyPattern(pattern);
    }

    public static String Date(long ticks) {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(ticks));
        }
    }

    public static String Time(long ticks) {
        synchronized (timeFormat) {
            return timeFormat.format(new Date(ticks));
        }
    }

    public static long DateParse(String date) throws ParseException {
        synchronized (dateFormat) {
            return dateFormat.parse(date).getTime();
        }
    }

    /** The time of day parsed with the time format, on today's date. */
    public static long TimeParse(String time) throws ParseException {
        return atTime(getNow(), time);
    }

    public static long DateTimeParse(String date, String time) throws ParseException {
        return atTime(DateParse(date), time);
    }

    /** The day of ticks at the time of day parsed with the time format. */
    private static long atTime(long ticks, String time) throws ParseException {
        Calendar t = Calendar.getInstance();
        synchronized (timeFormat) {
            t.setTime(timeFormat.parse(time));
        }
        Calendar d = Calendar.getInstance();
        d.setTimeInMillis(ticks);
        for (int field : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND})
            d.set(field, t.get(field));
        return d.getTimeInMillis();
    }

    private static int get(long ticks, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(field);
    }

    public static int GetYear(long ticks) {
        return get(ticks, Calendar.YEAR);
    }

    /** 1 = January. */
    public static int GetMonth(long ticks) {
        return get(ticks, Calendar.MONTH) + 1;
    }

    /** 1 = Sunday ... 7 = Saturday. */
    public static int GetDayOfWeek(long ticks) {
        return get(ticks, Calendar.DAY_OF_WEEK);
    }

    public static int GetHour(long ticks) {
        return get(ticks, Calendar.HOUR_OF_DAY);
    }
}
