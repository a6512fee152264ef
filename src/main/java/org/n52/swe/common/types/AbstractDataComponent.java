package org.n52.swe.common.types;

/**
 * Abstract base of the data components; the entity type names the kind of a component.
 */
public abstract class AbstractDataComponent<T> {

    private final String entityType;

    protected AbstractDataComponent(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityType() {
        return entityType;
    }
}
