/*
 * Immutable value describing one entity type: its type element, table name, id field, whether the
 * id is automatic, its fields keyed by string, and its naming Case. The constructor rejects null
 * for every reference argument, so accessors never return null and equals and hashCode can use
 * fields without checks. Equality and hashing cover all six values.
 */
package com.github.ralmerel.vertxorm.codegen;

import com.github.ralmerel.vertxorm.format.Case;

import java.util.Map;

import javax.lang.model.element.TypeElement;

final class AutoValue_EntityDeclaration extends EntityDeclaration {

  private final TypeElement targetType;

  private final String tableName;

  private final FieldDeclaration idField;

  private final boolean autoId;

  private final Map<String, FieldDeclaration> fieldsMap;

  private final Case namingStrategy;

  AutoValue_EntityDeclaration(
      TypeElement targetType,
      String tableName,
      FieldDeclaration idField,
      boolean autoId,
      Map<String, FieldDeclaration> fieldsMap,
      Case namingStrategy) {
    // Each reference check throws NullPointerException naming the argument; autoId is primitive
    // and needs no check.
    if (targetType == null) {
      throw new NullPointerException("Null targetType");
    }
    this.targetType = targetType;
    if (tableName == null) {
      throw new NullPointerException("Null tableName");
    }
    this.tableName = tableName;
    if (idField == null) {
      throw new NullPointerException("Null idField");
    }
    this.idField = idField;
    this.autoId = autoId;
    if (fieldsMap == null) {
      throw new NullPointerException("Null fieldsMap");
    }
    // The map reference is stored as passed, so later changes by the caller show through
    // fieldsMap() and alter equality and hashing.
    this.fieldsMap = fieldsMap;
    if (namingStrategy == null) {
      throw new NullPointerException("Null namingStrategy");
    }
    this.namingStrategy = namingStrategy;
  }

  @Override
  TypeElement targetType() {
    return targetType;
  }

  @Override
  String tableName() {
    return tableName;
  }

  @Override
  FieldDeclaration idField() {
    return idField;
  }

  @Override
  boolean autoId() {
    return autoId;
  }

  @Override
  Map<String, FieldDeclaration> fieldsMap() {
    return fieldsMap;
  }

  @Override
  Case namingStrategy() {
    return namingStrategy;
  }

  @Override
  public String toString() {
    return "EntityDeclaration{"
         + "targetType=" + targetType + ", "
         + "tableName=" + tableName + ", "
         + "idField=" + idField + ", "
         + "autoId=" + autoId + ", "
         + "fieldsMap=" + fieldsMap + ", "
         + "namingStrategy=" + namingStrategy
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any EntityDeclaration, not only this class, and reads the other side through its
    // accessors.
    if (o instanceof EntityDeclaration) {
      EntityDeclaration that = (EntityDeclaration) o;
      return this.targetType.equals(that.targetType())
          && this.tableName.equals(that.tableName())
          && this.idField.equals(that.idField())
          && this.autoId == that.autoId()
          && this.fieldsMap.equals(that.fieldsMap())
          && this.namingStrategy.equals(that.namingStrategy());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, so swapping field values changes the result.
    int h = 1;
    h *= 1000003;
    h ^= this.targetType.hashCode();
    h *= 1000003;
    h ^= this.tableName.hashCode();
    h *= 1000003;
    h ^= this.idField.hashCode();
    h *= 1000003;
    // 1231 for true and 1237 for false are the values Boolean.hashCode returns.
    h ^= this.autoId ? 1231 : 1237;
    h *= 1000003;
    h ^= this.fieldsMap.hashCode();
    h *= 1000003;
    h ^= this.namingStrategy.hashCode();
    return h;
  }

}
