/*
 * Builds a template whose constraint allows the interval 1000 to 5000 ms and the listed value 9000
 * ms. It then prints the resolver's verdict for three times.
 */
package org.n52.swe.common.util;

import java.util.Arrays;

import org.n52.swe.common.types.simple.time.AllowedTimes;
import org.n52.swe.common.types.simple.time.DateAndTime;
import org.n52.swe.common.types.simple.time.Time;
import org.n52.swe.common.types.simple.time.TimeInterval;
import org.n52.swe.common.types.simple.time.TimeValue;

/**
 * Example: checks a few Times against a template that allows an interval and a value list.
 */
public class TimeResolverExample {

    public static void main(String[] args) throws Exception {
        AllowedTimes allowed = new AllowedTimes();
        allowed.getIntervalList().add(new TimeInterval(new DateAndTime(1000), new DateAndTime(5000)));
        allowed.getValueLists().add(Arrays.<TimeValue<?>>asList(new DateAndTime(9000)));
        Time template = new Time();
        template.setConstraint(allowed);

        // With checkAll unset, one match is enough: the tests' rules predict true for 3000 through
        // the interval, false for 6000, and true for 9000 through the value list.
        TimeResolver resolver = new TimeResolver(false);
        for (long millis : new long[] {3000, 6000, 9000}) {
            Time time = new Time();
            time.setValue(new DateAndTime(millis));
            System.out.println(millis + " ms: " + resolver.check(template, time));
        }
    }
}
