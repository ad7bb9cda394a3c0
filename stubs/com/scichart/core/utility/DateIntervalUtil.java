// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.utility;

public final class DateIntervalUtil {
    private DateIntervalUtil() {}
    public static long fromSeconds(double seconds) { return (long) (seconds * 1000d); }
    public static long fromMinutes(double minutes) { return (long) (minutes * 60_000d); }
    public static long fromHours(double hours) { return (long) (hours * 3_600_000d); }
    public static long fromDays(double days) { return (long) (days * 86_400_000d); }
}
