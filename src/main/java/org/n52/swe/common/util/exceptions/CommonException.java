package org.n52.swe.common.util.exceptions;

/**
 * Checked exception of the common utilities.
 */
public class CommonException extends Exception {

    public CommonException(String message) {
        super(message);
    }
}
