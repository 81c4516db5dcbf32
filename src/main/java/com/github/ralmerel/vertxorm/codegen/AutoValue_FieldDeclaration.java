/*
 * Immutable value describing one entity field: its name, Java type, and optional SQL type,
 * converter type and column name. Absence is an empty Optional, never null, because the
 * constructor rejects null for all five arguments. Equality and hashing compare all five values.
 */
package com.github.ralmerel.vertxorm.codegen;

import java.util.Optional;

import javax.lang.model.type.TypeMirror;

final class AutoValue_FieldDeclaration extends FieldDeclaration {

  private final String fieldName;

  private final TypeMirror javaType;

  private final Optional<TypeMirror> sqlType;

  private final Optional<TypeMirror> converter;

  private final Optional<String> columnName;

  AutoValue_FieldDeclaration(
      String fieldName,
      TypeMirror javaType,
      Optional<TypeMirror> sqlType,
      Optional<TypeMirror> converter,
      Optional<String> columnName) {
    if (fieldName == null) {
      throw new NullPointerException("Null fieldName");
    }
    this.fieldName = fieldName;
    if (javaType == null) {
      throw new NullPointerException("Null javaType");
    }
    this.javaType = javaType;
    // A missing SQL type must be passed as Optional.empty(); null throws here.
    if (sqlType == null) {
      throw new NullPointerException("Null sqlType");
    }
    this.sqlType = sqlType;
    if (converter == null) {
      throw new NullPointerException("Null converter");
    }
    this.converter = converter;
    if (columnName == null) {
      throw new NullPointerException("Null columnName");
    }
    this.columnName = columnName;
  }

  @Override
  String fieldName() {
    return fieldName;
  }

  @Override
  TypeMirror javaType() {
    return javaType;
  }

  @Override
  Optional<TypeMirror> sqlType() {
    return sqlType;
  }

  @Override
  Optional<TypeMirror> converter() {
    return converter;
  }

  @Override
  Optional<String> columnName() {
    return columnName;
  }

  /**
   * Optionals render with their own toString, so an absent column shows as Optional.empty.
   */
  @Override
  public String toString() {
    return "FieldDeclaration{"
         + "fieldName=" + fieldName + ", "
         + "javaType=" + javaType + ", "
         + "sqlType=" + sqlType + ", "
         + "converter=" + converter + ", "
         + "columnName=" + columnName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any FieldDeclaration can match; Optionals compare by content, so two empty converters are
    // equal.
    if (o instanceof FieldDeclaration) {
      FieldDeclaration that = (FieldDeclaration) o;
      return this.fieldName.equals(that.fieldName())
          && this.javaType.equals(that.javaType())
          && this.sqlType.equals(that.sqlType())
          && this.converter.equals(that.converter())
          && this.columnName.equals(that.columnName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same mixing as the entity value: five rounds in field order of multiplying by 1000003 and
    // XORing the next hash, where an empty Optional contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= this.fieldName.hashCode();
    h *= 1000003;
    h ^= this.javaType.hashCode();
    h *= 1000003;
    h ^= this.sqlType.hashCode();
    h *= 1000003;
    h ^= this.converter.hashCode();
    h *= 1000003;
    h ^= this.columnName.hashCode();
    return h;
  }

}
