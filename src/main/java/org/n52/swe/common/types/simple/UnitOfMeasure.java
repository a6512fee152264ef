/*
 * Wraps a unit code that must not be null; equality and the hash code both come from the code
 * alone, so units with the same code are interchangeable.
 */
package org.n52.swe.common.types.simple;

/**
 * A unit of measure, known by its code.
 */
public class UnitOfMeasure {

    private final String code;

    public UnitOfMeasure(String code) {
        if (code == null) {
            throw new IllegalArgumentException("Code is null");
        }
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        // Using instanceof means a subclass instance with the same code also compares equal.
        return (obj instanceof UnitOfMeasure) && code.equals(((UnitOfMeasure) obj).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
