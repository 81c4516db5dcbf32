/*
 * Type mirror helpers used by the code writers.
 */
package com.github.ralmerel.vertxorm.codegen;

import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;

class AnnotationHelper {
    static String getSimpleClassName(TypeMirror typeMirror) {
        // The cast is unchecked, so a primitive or array mirror throws ClassCastException.
        return ((DeclaredType) typeMirror).asElement().getSimpleName().toString();
    }

    static TypeMirror getTypeMirror(Elements elements, Class<?> clazz) {
        // getTypeElement gives null for a class the processor cannot see, and asType then throws
        // NullPointerException.
        return elements.getTypeElement(clazz.getCanonicalName()).asType();
    }
}
