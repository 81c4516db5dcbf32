/*
 * Defines two database driver constants as an enum: MySQL and PostgreSQL.
 */
package com.github.ralmerel.vertxorm.annotation;

public enum Driver {
    MYSQL,
    POSTGRESQL;
}
