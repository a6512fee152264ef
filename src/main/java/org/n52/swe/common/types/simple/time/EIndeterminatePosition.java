package org.n52.swe.common.types.simple.time;

/**
 * Indeterminate time positions; also where one time value lies relative to another.
 */
public enum EIndeterminatePosition {
    AFTER, BEFORE, NOW, UNKNOWN
}
