/*
 * Derives the name suffix that generated code uses to call an entity's getter and setter.
 */
package com.github.ralmerel.vertxorm.codegen;

class MethodNames {
    /**
     * publishedOn gives PublishedOn, as in getPublishedOn and setPublishedOn.
     */
    static String toPropertyMethodSuffix(String fieldName) {
        return Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
    }
}
