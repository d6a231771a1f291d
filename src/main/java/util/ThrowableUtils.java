package util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Date parsing that gives null instead of throwing.
 */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /** A day written dd/MM/yyyy, e.g. "09/03/2026" is 9 March 2026; null when it doesn't parse. */
    public static LocalDate parseDate(String text) {
        try {
            return LocalDate.parse(text, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
