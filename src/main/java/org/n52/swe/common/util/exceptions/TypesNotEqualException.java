package org.n52.swe.common.util.exceptions;

/**
 * Thrown when a data component is not of the entity type of its template.
 */
public class TypesNotEqualException extends CommonException {

    public TypesNotEqualException(String message) {
        super(message);
    }
}
