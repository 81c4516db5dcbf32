/*
 * Gets and sets an entity's id; by default, conversion to and from database values passes the id
 * unchanged.
 */
package com.github.ralmerel.vertxorm.repository;

public interface IdAccessor<ID, E> {
    ID getId(E entity);
    void setId(E entity, ID id);

    default Object id2DbValue(ID id) {
        return id;
    }

    default ID db2IdValue(Object dbValue) {
        return (ID) dbValue;
    }
}
