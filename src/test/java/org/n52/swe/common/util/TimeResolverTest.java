/*
 * Exercises TimeResolver in its two modes: any, where one matching constraint is enough, and all,
 * where every constraint must match. Helpers build Times from milliseconds and templates from
 * constraints. Each test then pins one rule of check, checkTime or checkUOM: how interval bounds
 * behave, how decimal values convert, and what passes without a constraint.
 */
package org.n52.swe.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;
import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.types.simple.UnitOfMeasure;
import org.n52.swe.common.types.simple.time.AllowedTimes;
import org.n52.swe.common.types.simple.time.DateAndTime;
import org.n52.swe.common.types.simple.time.EIndeterminatePosition;
import org.n52.swe.common.types.simple.time.Time;
import org.n52.swe.common.types.simple.time.TimeInterval;
import org.n52.swe.common.types.simple.time.TimeValue;
import org.n52.swe.common.util.exceptions.TypesNotEqualException;

/**
 * Tests of TimeResolver, one group a job.
 */
public class TimeResolverTest {

    private final TimeResolver any = new TimeResolver(false);
    private final TimeResolver all = new TimeResolver(true);

    private static Time time(long millis) {
        Time time = new Time();
        time.setValue(new DateAndTime(millis));
        return time;
    }

    private static Time template(AllowedTimes constraint) {
        Time template = new Time();
        template.setConstraint(constraint);
        return template;
    }

    private static AllowedTimes values(TimeValue<?>... values) {
        AllowedTimes allowed = new AllowedTimes();
        // The empty first list makes every test that uses this helper also show that an empty list
        // neither blocks nor grants a match, in either mode.
        allowed.getValueLists().add(Collections.<TimeValue<?>>emptyList());
        allowed.getValueLists().add(Arrays.<TimeValue<?>>asList(values));
        return allowed;
    }

    @Test
    public void checkMatchesTimeAgainstTemplate() throws Exception {
        Time template = template(values(new DateAndTime(1000)));
        assertTrue(any.check(template, time(1000)));
        assertFalse(any.check(template, time(2000)));
    }

    @Test(expected = TypesNotEqualException.class)
    public void checkRejectsAnotherEntityType() throws Exception {
        // The anonymous component's type "Quantity" differs from "Time", so check must throw
        // before it looks at any constraint.
        any.check(template(null), new AbstractDataComponent<Object>("Quantity") { });
    }

    @Test(expected = IllegalArgumentException.class)
    public void checkRejectsNull() throws Exception {
        // A null component is expected to raise IllegalArgumentException, not a
        // NullPointerException.
        any.check(template(null), null);
    }

    @Test
    public void intervalsAreExclusiveAndNeedOneOrEvery() throws Exception {
        AllowedTimes allowed = new AllowedTimes();
        allowed.getIntervalList().add(new TimeInterval(new DateAndTime(1000), new DateAndTime(5000)));
        Time template = template(allowed);
        assertTrue(any.check(template, time(3000)));
        assertFalse(any.check(template, time(6000)));
        // Both bounds are exclusive, so 1000 and 5000 themselves fail.
        assertFalse(any.check(template, time(1000)));
        assertFalse(any.check(template, time(5000)));
        // The added interval's UNKNOWN lower bound is expected to admit every time below 2000,
        // even the negative -1000.
        allowed.getIntervalList().add(new TimeInterval(
                new TimeValue<EIndeterminatePosition>(EIndeterminatePosition.UNKNOWN), new DateAndTime(2000)));
        assertTrue(any.check(template, time(-1000)));
        // In all mode a time must lie in both intervals: 3000 is above 2000 and fails, while 1500
        // lies inside 1000 to 5000 and below 2000.
        assertFalse(all.check(template, time(3000)));
        assertTrue(all.check(template, time(1500)));
    }

    @Test
    public void decimalValueCountsItsUnitOfTimeFromTheEpoch() throws Exception {
        AllowedTimes allowed = new AllowedTimes();
        allowed.getIntervalList().add(new TimeInterval(new DateAndTime(1000), new DateAndTime(5000)));
        Time template = template(allowed);
        Time time = new Time();
        time.setDecimalValue(2.5);
        time.setUnitOfMeasure(new UnitOfMeasure("s"));
        // 2.5 s is 2500 ms, inside the interval; 2.5 h is 9,000,000 ms, outside it.
        assertTrue(any.check(template, time));
        time.setUnitOfMeasure(new UnitOfMeasure("h"));
        assertFalse(any.check(template, time));
        time.setUnitOfMeasure(new UnitOfMeasure("m"));
        assertFalse(any.check(template, time));
        // With a TimeValue of 3000 and a decimal 6.0 s both set, check still fails, so the passing
        // 3000 ms value does not carry the time when 6000 ms lies outside.
        time.setValue(new DateAndTime(3000));
        time.setDecimalValue(6.0);
        time.setUnitOfMeasure(new UnitOfMeasure("s"));
        assertFalse(any.check(template, time));
    }

    @Test
    public void valueListsNeedOneOrEveryListedValue() throws Exception {
        Time template = template(values(new DateAndTime(1000), new DateAndTime(2000)));
        // In any mode, 2000 equals one listed value; all mode needs it to equal every value in the
        // list, which only a one-value list such as [1000] allows.
        assertTrue(any.check(template, time(2000)));
        assertFalse(all.check(template, time(2000)));
        assertTrue(all.check(template(values(new DateAndTime(1000))), time(1000)));
    }

    @Test
    public void timeIsCheckedAgainstItsOwnConstraint() {
        Time time = time(2000);
        time.setConstraint(values(new DateAndTime(1000)));
        // checkTime takes no template and tests the Time against its own constraint.
        assertFalse(any.checkTime(time));
        time.setValue(new DateAndTime(1000));
        assertTrue(any.checkTime(time));
        // The level is raised only around this case and set back to null in finally, so the logger
        // again inherits its level for the other tests.
        Logger logger = Logger.getLogger(TimeResolver.class);
        logger.setLevel(Level.INFO);
        try {
            Time unset = new Time();
            unset.setConstraint(new AllowedTimes());
            // A Time with neither a value nor a decimal passes checkTime against an empty
            // constraint.
            assertTrue(any.checkTime(unset));
        } finally {
            logger.setLevel(null);
        }
    }

    @Test
    public void unitsMustBeEqualOrBothUnset() {
        Time template = new Time();
        Time time = new Time();
        // Two unset units count as equal; one unset and one set do not; set units compare by their
        // code.
        assertTrue(any.checkUOM(template, time));
        time.setUnitOfMeasure(new UnitOfMeasure("s"));
        assertFalse(any.checkUOM(template, time));
        template.setUnitOfMeasure(new UnitOfMeasure("s"));
        assertTrue(any.checkUOM(template, time));
        template.setUnitOfMeasure(new UnitOfMeasure("h"));
        assertFalse(any.checkUOM(template, time));
    }

    @Test
    public void withoutConstraintEveryValuePasses() throws Exception {
        // A null constraint passes anything, even an unset Time. An empty AllowedTimes passes a
        // set time but rejects an unset one, unlike checkTime on the same empty constraint.
        assertTrue(any.check(template(null), time(1000)));
        assertTrue(any.check(template(new AllowedTimes()), time(1000)));
        assertTrue(any.check(template(null), new Time()));
        assertFalse(any.check(template(new AllowedTimes()), new Time()));
    }
}
