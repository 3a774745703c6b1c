// Stand-in for the host platform: unique sequence numbers.
package kd.ebg.aqap.common.core.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Sequence {

    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyMMddHHmmss");
    private static final DateTimeFormatter MILLIS = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");
    private static int counter;

    /** 18 digits: yyMMddHHmmss and a 6-digit counter. */
    public static String gen18Sequence() {
        return LocalDateTime.now().format(SECONDS) + String.format("%06d", next());
    }

    /** 23 digits: yyyyMMddHHmmssSSS and a 6-digit counter. */
    public static String genSequence() {
        return LocalDateTime.now().format(MILLIS) + String.format("%06d", next());
    }

    private static synchronized int next() {
        counter = (counter + 1) % 1000000;
        return counter;
    }
}
