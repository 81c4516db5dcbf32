/*
 * A callback that takes four arguments and returns nothing, like a four-input Consumer.
 */
package com.github.ralmerel.vertxorm.util;

public interface QuadConsumer<T, U, V, K> {
    void accept(T t, U u, V v, K k);
}
