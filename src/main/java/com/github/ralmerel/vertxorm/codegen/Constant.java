/*
 * Shared string constants kept in one place so code that emits or looks up these names spells them
 * identically.
 */
package com.github.ralmerel.vertxorm.codegen;

public class Constant {
    public static final String ID_ACCESSOR = "IdAccessor";
    public static final String PARAMETERS_MAPPER = "ParametersMapper";
    public static final String ROW_MAPPER = "RowMapper";
    public static final String INSTANCE = "INSTANCE";
    public static final String TABLE = "Table";
    public static final String TABLE_NAME = "TABLE_NAME";
    public static final String COLUMN_NAMES = "COLUMN_NAMES";
}
