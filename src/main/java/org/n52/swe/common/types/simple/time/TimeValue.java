package org.n52.swe.common.types.simple.time;

/**
 * A time value holding a T, such as a date or an EIndeterminatePosition.
 */
public class TimeValue<T> {

    private final T value;

    public TimeValue(T value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * Where this value lies relative to other; an indeterminate position has no order, so UNKNOWN.
     */
    public EIndeterminatePosition laysRelativeTo(TimeValue<?> other) {
        return EIndeterminatePosition.UNKNOWN;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TimeValue) && value.equals(((TimeValue<?>) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
