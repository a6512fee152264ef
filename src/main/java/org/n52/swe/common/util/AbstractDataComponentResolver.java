package org.n52.swe.common.util;

import org.n52.swe.common.types.AbstractDataComponent;
import org.n52.swe.common.util.exceptions.CommonException;

/**
 * Abstract base of the resolvers that check a data component against a template.
 */
public abstract class AbstractDataComponentResolver<T> {

    /**
     * Set: every constraint must match; unset: any single match is enough.
     */
    protected final boolean checkAll;

    public AbstractDataComponentResolver(boolean checkAll) {
        this.checkAll = checkAll;
    }

    public abstract boolean check(AbstractDataComponent<T> template, AbstractDataComponent<?> valueToCheck)
            throws CommonException;
}
