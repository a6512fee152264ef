/*
 * Pairs a lower and an upper TimeValue, with no check of their order or of null; the tests expect
 * an UNKNOWN lower bound to admit any earlier time.
 */
package org.n52.swe.common.types.simple.time;

/**
 * An interval between two time values.
 */
public class TimeInterval {

    private final TimeValue<?> lowerBound;
    private final TimeValue<?> upperBound;

    public TimeInterval(TimeValue<?> lowerBound, TimeValue<?> upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public TimeValue<?> getLowerBound() {
        return lowerBound;
    }

    public TimeValue<?> getUpperBound() {
        return upperBound;
    }
}
