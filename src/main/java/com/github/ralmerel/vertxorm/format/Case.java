/*
 * Defines three fixed case-style constants; their declaration order sets each ordinal.
 */
package com.github.ralmerel.vertxorm.format;

public enum Case {
    SNAKE_CASE, SCREAMING_SNAKE_CASE, CAMEL_CASE
}
