/*
 * Turns Java class and field names into table and column names for the three Case values; camel
 * case only lowercases the first letter.
 */
package com.github.ralmerel.vertxorm.codegen;

import com.github.ralmerel.vertxorm.format.Case;

import java.util.Locale;

class NamingStrategies {
    /**
     * The name of a table or column derived from a class or field name: publishedOn or PublishedOn
     * gives published_on, PUBLISHED_ON or publishedOn.
     */
    static String resolveName(Case namingStrategy, String name) {
        switch (namingStrategy) {
            case SNAKE_CASE:
                return camelToScreamSnake(name).toLowerCase(Locale.ROOT);
            case SCREAMING_SNAKE_CASE:
                return camelToScreamSnake(name);
            default:
                return Character.toLowerCase(name.charAt(0)) + name.substring(1);
        }
    }

    /**
     * publishedOn gives PUBLISHED_ON, StatusConverter gives STATUS_CONVERTER.
     */
    static String camelToScreamSnake(String name) {
        // Inserts an underscore before each capital that follows a lowercase letter or digit. A
        // run of capitals stays together, so URLPath gives URLPATH, while commentText gives
        // COMMENT_TEXT.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase(Locale.ROOT);
    }
}
