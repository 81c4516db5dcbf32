/*
 * Enumerates two SQL dialect constants, one for PostgreSQL and one for MySQL.
 */
package com.github.ralmerel.vertxorm.repository;

public enum SqlDialect {
    POSTGRES,
    MYSQL
}
