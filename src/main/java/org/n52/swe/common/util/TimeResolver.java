/*
 * Decides whether a SWE Time component satisfies the AllowedTimes constraint of a template Time.
 * The check entry point makes sure both components share an entity type and passes them to
 * checkTime(Time, Time). That method tests the plain time value and, where one is set, a decimal
 * value that is converted from its unit of time into a DateAndTime. Both routes go through
 * checkTime(Time, TimeValue) into checkTime(AllowedTimes, TimeValue), which tests intervals with
 * checkAgainstTimeRange and value lists by equality. The inherited checkAll flag decides whether
 * every entry must match or whether one match is enough; checkUOM compares the units of two Time
 * components on its own.
 */
package org.n52.swe.common.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.simple.UnitOfMeasure;
import org.n52.swe.common.types.simple.time.AllowedTimes;
import org.n52.swe.common.types.simple.time.DateAndTime;
import org.n52.swe.common.types.simple.time.EIndeterminatePosition;
import org.n52.swe.common.types.simple.time.Time;
import org.n52.swe.common.types.simple.time.TimeInterval;
import org.n52.swe.common.types.simple.time.TimeValue;
import org.n52.swe.common.util.exceptions.CommonException;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

public class TimeResolver extends AbstractDataComponentResolver<Time> {

    private static final Logger log      = Logger.getLogger(TimeResolver.class);

    /**
     * Milliseconds in each unit of time that a decimal value may be given in, by UCUM code.
     */
    private static final Map<String, Long> MILLIS_PER_UNIT = new HashMap<String, Long>();

    static {
        // A decimal value is multiplied by the factor looked up here, so 2 in "min" becomes 120000
        // ms; any code not in this table cannot be converted.
        MILLIS_PER_UNIT.put("ms", 1L);
        MILLIS_PER_UNIT.put("s", 1000L);
        MILLIS_PER_UNIT.put("min", 60000L);
        MILLIS_PER_UNIT.put("h", 3600000L);
        MILLIS_PER_UNIT.put("d", 86400000L);
    }

    /**
     * The checkAll flag is read by every checkTime overload that walks constraints: true demands
     * that each entry match, false accepts the first match.
     */
    public TimeResolver(boolean checkAll) {
        super(checkAll);
    }

    /**
     * A null constraint, or one whose interval and value lists are both null or empty, accepts any
     * value; otherwise exactly one kind of constraint is evaluated.
     */
    public boolean checkTime(AllowedTimes allowedTimes, TimeValue<?> valueToCheck) {
        boolean checkSucceded = false;

        if ( ( allowedTimes == null) ||
             ((( allowedTimes.getValueLists() == null) || ( allowedTimes.getValueLists().isEmpty())) &&
              (( allowedTimes.getIntervalList() == null) || ( allowedTimes.getIntervalList().isEmpty())))) {
            if (log.isDebugEnabled() == true) {
                log.debug("Constraints not set or empty. All values allowed.");
            }
            return true;
        } else {
            /*
             * check first if a interval is set
             */
            checkSucceded = false;
            
            // Intervals take precedence, and value lists are only consulted when the interval list
            // is null or empty. For example, with intervals [A valid, B invalid], checkAll true
            // returns false at B, while checkAll false returns true at A.
            if ((allowedTimes.getIntervalList() != null) && (allowedTimes.getIntervalList().isEmpty() == false)) {
                for (TimeInterval timeRange : allowedTimes.getIntervalList()) {
                    boolean valid = checkAgainstTimeRange(timeRange, valueToCheck);

                    if (valid == false && checkAll == true) {
                        return false;
                    } else if (valid && checkAll == false) {
                        return true;
                    } else if (checkAll == true) {
                        checkSucceded = true;
                    }
                }
                
                // Here checkSucceded is true only under checkAll with every interval valid; with
                // checkAll false it is false, because no interval matched.
                return checkSucceded;
            } else if ((allowedTimes.getValueLists() != null) && (allowedTimes.getValueLists().isEmpty() == false)) {
                for (List<TimeValue<?>> timeValueList : allowedTimes.getValueLists()) {
                    // Empty inner lists are skipped so that they cannot decide the outcome either
                    // way.
                    if (timeValueList.isEmpty()) {
                        continue;
                    }
                    
                    for (TimeValue<?> value : timeValueList) {
                        // Values match only through equals, so under checkAll every value of every
                        // non-empty list must equal valueToCheck.
                        boolean valid = (value.equals(valueToCheck));
                        
                        if ((valid == false) && (checkAll == true)) {
                            return false;
                        } else if (valid && (checkAll == false)) {
                            return true;
                        } else if (checkAll == true) {
                            checkSucceded = true;
                        }
                    }
                }

                return checkSucceded;
            }
        }
        return false;
    }

    /**
     * The component serves as both template and value, so its own value is tested against its own
     * constraint.
     */
    public boolean checkTime(Time valueToCheck) {
        if (valueToCheck == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        AllowedTimes at = valueToCheck.getConstraint();

        // The Time is checked against its own constraint.
        if ((at != null) && ((at.getValueLists().isEmpty() == false) || (at.getIntervalList().isEmpty() == false))) {
            return checkTime(valueToCheck, valueToCheck);
        } else {
            if (log.isDebugEnabled() == true) {
                log.debug("No constraints are set in the template. All values allowed.");
            }
            return true;
        }
    }

    /**
     * Converts the decimal value to milliseconds using the unit of valueToCheck, not the unit of
     * the template, then tests the resulting instant against the template.
     */
    private boolean convertDecimalValueIfSet(Time template, Time valueToCheck) {
        DateAndTime dat;
        long longValue = 0;

        UnitOfMeasure uom = valueToCheck.getUnitOfMeasure();
        // A missing unit, or a code outside the table such as "sec", makes the decimal check fail
        // without any conversion.
        Long millisPerUnit = (uom == null) ? null : MILLIS_PER_UNIT.get(uom.getCode());
        if (millisPerUnit == null) {
            log.warn("DecimalValue of valueToCheck has no unit of time: ms, s, min, h or d.");
            return false;
        }
        // The decimal value counts its unit from 1970-01-01T00:00:00Z, the origin of DateAndTime.
        longValue = Math.round(valueToCheck.getDecimalValue().doubleValue() * millisPerUnit.longValue());

        // For example, a decimal value of 1.5 with unit "h" rounds to 5400000 ms, and that instant
        // is what gets checked.
        dat = new DateAndTime(longValue);

        return checkTime(template, dat);
    }

    @Override
    public boolean check(AbstractDataComponent<Time> template, AbstractDataComponent<?> valueToCheck)
            throws CommonException {
        if ((template == null) || (valueToCheck == null)) {
            throw new IllegalArgumentException("One or both arguments were null.");
        }

        // Equal entity types are what make the cast of valueToCheck to Time below hold; a mismatch
        // is reported as TypesNotEqualException rather than a ClassCastException.
        if ( !(template.getEntityType().equals(valueToCheck.getEntityType()))) {
            throw new TypesNotEqualException("The valueToCheck is not of type Time: " + valueToCheck.getEntityType());
        }

        Time timeTemplate = (Time) template;
        Time timeValueToCheck = (Time) valueToCheck;

        if (checkTime(timeTemplate, timeValueToCheck)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Rejects a null template, then treats an absent or empty constraint as accepting everything
     * before delegating to the AllowedTimes overload.
     */
    public boolean checkTime(Time template, TimeValue<?> valueToCheck) {
        if (template == null) {
            throw new IllegalArgumentException("Template is null");
        }

        AllowedTimes at = template.getConstraint();

        if ((at == null) || (((at.getValueLists() == null) || (at.getValueLists().isEmpty() == true))
                && ((at.getIntervalList() == null) || (at.getIntervalList().isEmpty() == true)))) {
            if (log.isDebugEnabled() == true) {
                log.debug("No constraints are set in the template. All values allowed.");
            }
            return true;
        }

        return checkTime(template.getConstraint(), valueToCheck);
    }

    /**
     * Both bounds must be satisfied. A bound whose value is UNKNOWN is open on that side, so a
     * range with two UNKNOWN bounds accepts any value.
     */
    public boolean checkAgainstTimeRange(TimeInterval timeRange, TimeValue<?> valueToCheck) {
        if (valueToCheck == null) {
            throw new IllegalArgumentException("ValueToCheck is null");
        }

        TimeValue<?> upperBound = timeRange.getUpperBound();
        // The upper bound holds when it lies AFTER valueToCheck as judged by laysRelativeTo on the
        // bound.
        boolean resultUpperConstraint =
                ( (upperBound.getValue().equals(EIndeterminatePosition.UNKNOWN)) || 
                ( upperBound.laysRelativeTo(valueToCheck).equals(EIndeterminatePosition.AFTER)));

        TimeValue<?> lowerBound = timeRange.getLowerBound();
        // The lower bound holds when it lies BEFORE valueToCheck.
        boolean resultLowerConstraint =
                ( (lowerBound.getValue().equals(EIndeterminatePosition.UNKNOWN)) || 
                ( lowerBound.laysRelativeTo(valueToCheck).equals(EIndeterminatePosition.BEFORE)));

        return ( (resultLowerConstraint) && (resultUpperConstraint));
    }

    /**
     * Each representation that is set has to pass, and a representation that is not set counts as
     * passed.
     */
    public boolean checkTime(Time template, Time valueToCheck) {
        boolean valueCheck = true;
        boolean decValueCheck = true;

        if (valueToCheck == null) {
            throw new IllegalArgumentException("ValueToCheck is null");
        }
        // When neither value nor decimal value is set, the result depends only on whether the
        // template carries a constraint at all.
        if ((valueToCheck.getValue() == null)) {
            if (valueToCheck.getDecimalValue() == null) {
                log.warn("Value and DecimalValue of valueToCheck are not set: null.");
                if (template.getConstraint() == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                decValueCheck = convertDecimalValueIfSet(template, valueToCheck);
            }
        } else {
            // When both are set, the decimal value and the plain value are checked independently,
            // and both results must be true.
            if (valueToCheck.getDecimalValue() != null) {
                decValueCheck = convertDecimalValueIfSet(template, valueToCheck);
            }
            valueCheck = checkTime(template, valueToCheck.getValue());
        }

        if (valueCheck && decValueCheck) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Not used by the constraint checks above. Two null units count as equal, while exactly one
     * null unit counts as a mismatch.
     */
    public boolean checkUOM(Time template, Time valueToCheck) {
        if ((template == null) || (valueToCheck == null)) {
            throw new IllegalArgumentException("One or both Arguments were null.");
        }

        if ((template.getUnitOfMeasure() != null) && (valueToCheck.getUnitOfMeasure() != null)) {
            UnitOfMeasure uomTemplate = template.getUnitOfMeasure();
            UnitOfMeasure uomValueToCheck = valueToCheck.getUnitOfMeasure();

            return uomTemplate.equals(uomValueToCheck);
        } else if ((template.getUnitOfMeasure() == null) && (valueToCheck.getUnitOfMeasure() == null)) {
            log.warn("No UOM was defined in both arguments. Were null!");
            return true;
        } else {
            return false;
        }
    }
}
