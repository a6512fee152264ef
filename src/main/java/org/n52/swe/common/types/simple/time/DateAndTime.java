package org.n52.swe.common.types.simple.time;

import java.util.Date;

/**
 * A time value holding an instant.
 */
public class DateAndTime extends TimeValue<Date> {

    /**
     * @param millis milliseconds since 1970-01-01T00:00:00Z
     */
    public DateAndTime(long millis) {
        super(new Date(millis));
    }

    /**
     * BEFORE, AFTER or NOW against another instant; UNKNOWN against an indeterminate value.
     */
    @Override
    public EIndeterminatePosition laysRelativeTo(TimeValue<?> other) {
        if ((other.getValue() instanceof Date) == false) {
            return EIndeterminatePosition.UNKNOWN;
        }
        int order = getValue().compareTo((Date) other.getValue());
        if (order < 0) {
            return EIndeterminatePosition.BEFORE;
        } else if (order > 0) {
            return EIndeterminatePosition.AFTER;
        }
        return EIndeterminatePosition.NOW;
    }
}
