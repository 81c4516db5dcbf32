/*
 * An immutable value built once per entity by readEntity and passed to every writer. The id field
 * is kept apart from the other fields, and fieldStream puts it back in front.
 */
package com.github.ralmerel.vertxorm.codegen;

import com.github.ralmerel.vertxorm.format.Case;

import java.util.Map;
import java.util.stream.Stream;

import javax.lang.model.element.TypeElement;

/**
 * What the processor reads of one entity class. Implemented by AutoValue_EntityDeclaration.
 */
abstract class EntityDeclaration {
    abstract TypeElement targetType();
    abstract String tableName();
    abstract FieldDeclaration idField();
    abstract boolean autoId();
    abstract Map<String, FieldDeclaration> fieldsMap();
    abstract Case namingStrategy();

    /**
     * The id field, then the other fields in the order of fieldsMap: the order of the columns, the
     * parameters and the row indexes.
     */
    Stream<FieldDeclaration> fieldStream() {
        return Stream.concat(Stream.of(idField()), fieldsMap().values().stream());
    }

    static EntityDeclaration of(TypeElement targetType, String tableName, FieldDeclaration idField, boolean autoId,
                                Map<String, FieldDeclaration> fieldsMap, Case namingStrategy) {
        return new AutoValue_EntityDeclaration(targetType, tableName, idField, autoId, fieldsMap, namingStrategy);
    }
}
