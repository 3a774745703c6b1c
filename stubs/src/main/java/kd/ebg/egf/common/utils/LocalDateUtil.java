// Stand-in for the host platform: dates as yyyyMMdd text.
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateUtil {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static String formatDate(LocalDate date) {
        return date.format(FORMAT);
    }

    public static LocalDate parserDate(String text) {
        return LocalDate.parse(text, FORMAT);
    }
}
