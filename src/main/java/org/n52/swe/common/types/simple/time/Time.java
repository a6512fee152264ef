/*
 * Holds a time either as a TimeValue or as a decimal value with a unit of measure, plus an
 * optional AllowedTimes constraint. Every field starts null and is changed only through plain
 * setters. The entity type given to the base is "Time", and the tests expect check to reject
 * components of any other type.
 */
package org.n52.swe.common.types.simple.time;

import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.simple.UnitOfMeasure;

/**
 * The Time data component: a time value or a decimal value in a unit, and its AllowedTimes constraint.
 */
public class Time extends AbstractDataComponent<Time> {

    private TimeValue<?> value;
    /**
     * Read together with unitOfMeasure: the tests expect 2.5 with unit "s" to act as 2500 ms from
     * the epoch.
     */
    private Double decimalValue;
    private UnitOfMeasure unitOfMeasure;
    private AllowedTimes constraint;

    public Time() {
        super("Time");
    }

    public TimeValue<?> getValue() {
        return value;
    }

    public void setValue(TimeValue<?> value) {
        this.value = value;
    }

    public Double getDecimalValue() {
        return decimalValue;
    }

    public void setDecimalValue(Double decimalValue) {
        this.decimalValue = decimalValue;
    }

    public UnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public AllowedTimes getConstraint() {
        return constraint;
    }

    public void setConstraint(AllowedTimes constraint) {
        this.constraint = constraint;
    }
}
