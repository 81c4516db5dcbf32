/*
 * Runtime-retained annotation allowed only on types, carrying one Case that selects how an entity
 * maps to table names; CAMEL_CASE if omitted.
 */
package com.github.ralmerel.vertxorm.annotation;

import com.github.ralmerel.vertxorm.format.Case;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicate naming strategy for mapping entity to table
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface NamingStrategy {
    Case value() default Case.CAMEL_CASE;
}
