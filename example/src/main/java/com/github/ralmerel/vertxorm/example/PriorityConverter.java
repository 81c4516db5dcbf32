/*
 * Converts between a Priority and its stored integer by declaration position, so reordering the
 * enum changes what stored rows mean.
 */
package com.github.ralmerel.vertxorm.example;

import jakarta.persistence.AttributeConverter;

/**
 * Stores a Priority as a number: LOW is 1, NORMAL 2, HIGH 3.
 */
public class PriorityConverter implements AttributeConverter<Priority, Integer> {
    @Override
    public Integer convertToDatabaseColumn(Priority priority) {
        return priority.ordinal() + 1;
    }

    @Override
    public Priority convertToEntityAttribute(Integer level) {
        // A level outside 1 to 3 throws ArrayIndexOutOfBoundsException.
        return Priority.values()[level - 1];
    }
}
