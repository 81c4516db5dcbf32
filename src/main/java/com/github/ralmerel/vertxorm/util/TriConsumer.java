/*
 * A callback that takes three arguments and returns nothing, like a three-input Consumer.
 */
package com.github.ralmerel.vertxorm.util;

public interface TriConsumer<T, U, V> {
    void accept(T t, U u, V v);
}
