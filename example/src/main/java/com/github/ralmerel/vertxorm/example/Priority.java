/*
 * The task priorities; PriorityConverter stores each as its ordinal plus one.
 */
package com.github.ralmerel.vertxorm.example;

public enum Priority {
    LOW, NORMAL, HIGH
}
