/*
 * Immutable pair of package name and class name, created only through the of() factory.
 */
package com.github.ralmerel.vertxorm.codegen;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class PackageAndClass {
    abstract String packageName();
    abstract String className();

    static PackageAndClass of(String packageName, String className) {
        return new AutoValue_PackageAndClass(packageName, className);
    }
}
