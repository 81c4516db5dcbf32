/*
 * JavaPoet helpers the writers use to add the public static final singleton fields of generated
 * types.
 */
package com.github.ralmerel.vertxorm.codegen;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import javax.lang.model.type.TypeMirror;

import static javax.lang.model.element.Modifier.FINAL;
import static javax.lang.model.element.Modifier.PUBLIC;
import static javax.lang.model.element.Modifier.STATIC;

class TypeSpecBuilders {
    /**
     * Adds public static final T name = new T().
     */
    static void addConstantField(TypeSpec.Builder builder, TypeMirror type, String name) {
        // The type needs a no-argument constructor reachable from the generated class, or the
        // generated code does not compile.
        builder.addField(FieldSpec.builder(TypeName.get(type), name, PUBLIC, STATIC, FINAL)
                .initializer("new $T()", type)
                .build());
    }

    /**
     * Adds the instance of a generated interface whose methods all have a body: INSTANCE = new X() {}.
     */
    static void addInterfaceInstanceField(TypeSpec.Builder builder, ClassName interfaceName) {
        // The field is named by Constant.INSTANCE, and callers reach each generated type's single
        // instance through it.
        builder.addField(FieldSpec.builder(interfaceName, Constant.INSTANCE, PUBLIC, STATIC, FINAL)
                .initializer("new $T() {}", interfaceName)
                .build());
    }
}
