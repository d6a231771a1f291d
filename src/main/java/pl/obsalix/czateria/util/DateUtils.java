/*
 * Converts server timestamp text into epoch milliseconds, and formats epoch milliseconds as date
 * or time text in the device's locale and time zone.
 */
package pl.obsalix.czateria.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class DateUtils
{
    public static long parseTimestamp(String polishServerTimestamp)
    {
        long timestamp;
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy,HH:mm:ss");
            // The text carries no zone, so it is read as Warsaw local time, daylight saving
            // included, and the result is an absolute epoch value.
            sdf.setTimeZone(TimeZone.getTimeZone("Europe/Warsaw"));
            timestamp = sdf.parse(polishServerTimestamp).getTime();
        }
        catch (ParseException exception)
        {
            // -1 marks text that does not match dd-MM-yyyy,HH:mm:ss; the error is logged, not
            // thrown.
            timestamp = -1L;
            Timber.e(exception);
        }

        Timber.d(
                "getTimestampInUTC polish server time: %s turned into UTC timestamp: %s",
                polishServerTimestamp,
                timestamp
        );

        return timestamp;
    }

    public static String formatDate(long timestamp)
    {
        // Uses the device's default time zone, so the same timestamp can show a different day on
        // devices in other zones.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(timestamp));
    }

    public static String formatTime(long timestamp)
    {
        return SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM, Locale.getDefault()).format(new Date(timestamp));
    }
}
