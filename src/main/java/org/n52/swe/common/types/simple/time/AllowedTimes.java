package org.n52.swe.common.types.simple.time;

import java.util.ArrayList;
import java.util.List;

/**
 * The AllowedTimes constraint: allowed intervals and lists of allowed values, both empty at first.
 */
public class AllowedTimes {

    private final List<List<TimeValue<?>>> valueLists = new ArrayList<List<TimeValue<?>>>();
    private final List<TimeInterval> intervalList = new ArrayList<TimeInterval>();

    public List<List<TimeValue<?>>> getValueLists() {
        return valueLists;
    }

    public List<TimeInterval> getIntervalList() {
        return intervalList;
    }
}
