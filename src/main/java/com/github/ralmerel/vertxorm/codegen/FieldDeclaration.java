/*
 * Per-field value built by readField: the Java name and type, plus the optional converter, its
 * database type and an explicit column name.
 */
package com.github.ralmerel.vertxorm.codegen;

import java.util.Optional;

import javax.lang.model.type.TypeMirror;

/**
 * What the processor reads of one field of an entity. Implemented by AutoValue_FieldDeclaration.
 */
abstract class FieldDeclaration {
    abstract String fieldName();
    abstract TypeMirror javaType();
    // The database type of a converted field: the second type argument of its AttributeConverter.
    abstract Optional<TypeMirror> sqlType();
    abstract Optional<TypeMirror> converter();
    abstract Optional<String> columnName();

    static FieldDeclaration of(String fieldName, TypeMirror javaType, Optional<TypeMirror> sqlType,
                               Optional<TypeMirror> converter, Optional<String> columnName) {
        return new AutoValue_FieldDeclaration(fieldName, javaType, sqlType, converter, columnName);
    }
}
