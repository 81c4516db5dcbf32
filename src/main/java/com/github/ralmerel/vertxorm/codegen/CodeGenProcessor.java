/*
 * Reads every @Entity class of a round into an EntityDeclaration and passes it to four writers in
 * turn: table constants, id accessor, parameters mapper and row mapper. Only the id accessor also
 * receives the SQL dialect. Reading keeps non-static fields in declaration order, sets the @Id
 * field apart and notes whether it is @GeneratedValue. An entity with no @Id, or whose files
 * cannot be written, is reported as a compile error on that class while the others are still
 * processed.
 */
package com.github.ralmerel.vertxorm.codegen;

import com.github.ralmerel.vertxorm.annotation.Driver;
import com.github.ralmerel.vertxorm.annotation.NamingStrategy;
import com.github.ralmerel.vertxorm.format.Case;
import com.github.ralmerel.vertxorm.repository.SqlDialect;
import com.google.auto.common.AnnotationMirrors;
import com.google.auto.common.MoreElements;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedOptions;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * Writes the table, id accessor, parameters mapper and row mapper of every @Entity. javac finds it
 * through META-INF/services; the processor option vertxorm.driver selects the database (a Driver
 * name, POSTGRESQL when absent).
 */
@SupportedAnnotationTypes("jakarta.persistence.Entity")
@SupportedOptions(CodeGenProcessor.DRIVER_OPTION)
public class CodeGenProcessor extends AbstractProcessor {
    static final String DRIVER_OPTION = "vertxorm.driver";

    private EntityTableWriter entityTableWriter;
    private IdAccessorWriter idAccessorWriter;
    private ParametersMapperWriter parametersMapperWriter;
    private RowMapperWriter rowMapperWriter;
    private SqlDialect dialect;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        entityTableWriter = new EntityTableWriter(processingEnv);
        idAccessorWriter = new IdAccessorWriter(processingEnv);
        parametersMapperWriter = new ParametersMapperWriter(processingEnv);
        rowMapperWriter = new RowMapperWriter(processingEnv);
        // Without the option POSTGRESQL is used, and an unknown name makes valueOf throw
        // IllegalArgumentException. Every Driver but MYSQL maps to the POSTGRES dialect.
        Driver driver = Driver.valueOf(processingEnv.getOptions().getOrDefault(DRIVER_OPTION, Driver.POSTGRESQL.name()));
        dialect = driver == Driver.MYSQL ? SqlDialect.MYSQL : SqlDialect.POSTGRES;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        for (TypeElement entity : ElementFilter.typesIn(roundEnv.getElementsAnnotatedWith(Entity.class))) {
            EntityDeclaration entityDeclaration = readEntity(entity);
            if (entityDeclaration == null) {
                processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                        "@Entity " + entity.getQualifiedName() + " has no @Id field", entity);
                continue;
            }
            // An IOException stops the remaining writers for this entity only, so its earlier
            // files stay written while the loop goes on to the next entity.
            try {
                entityTableWriter.writeColumns(entityDeclaration);
                idAccessorWriter.writeIdAccessor(entityDeclaration, dialect);
                parametersMapperWriter.writeParametersMapper(entityDeclaration);
                rowMapperWriter.writeRowMapper(entityDeclaration);
            } catch (IOException e) {
                processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                        "Cannot write the types of " + entity.getQualifiedName() + ": " + e, entity);
            }
        }
        // Returning false leaves @Entity unclaimed, so other processors can still handle it.
        return false;
    }

    private EntityDeclaration readEntity(TypeElement entity) {
        // With several @Id fields the last one wins, and the earlier ones are kept neither here
        // nor in fieldsMap.
        FieldDeclaration idField = null;
        boolean autoId = false;
        // Insertion order is declaration order, which fieldStream turns into the order of columns,
        // parameters and row indexes.
        Map<String, FieldDeclaration> fieldsMap = new LinkedHashMap<>();
        for (VariableElement field : ElementFilter.fieldsIn(entity.getEnclosedElements())) {
            if (field.getModifiers().contains(Modifier.STATIC)) {
                continue;
            }
            FieldDeclaration fieldDeclaration = readField(field);
            if (field.getAnnotation(Id.class) != null) {
                idField = fieldDeclaration;
                autoId = field.getAnnotation(GeneratedValue.class) != null;
            } else {
                fieldsMap.put(fieldDeclaration.fieldName(), fieldDeclaration);
            }
        }
        if (idField == null) {
            return null;
        }
        Table table = entity.getAnnotation(Table.class);
        NamingStrategy namingStrategy = entity.getAnnotation(NamingStrategy.class);
        // No @Table gives an empty name, which leaves the name to be derived from the class under
        // the strategy; no @NamingStrategy gives CAMEL_CASE.
        return EntityDeclaration.of(entity, table == null ? "" : table.name(), idField, autoId, fieldsMap,
                namingStrategy == null ? Case.CAMEL_CASE : namingStrategy.value());
    }

    private FieldDeclaration readField(VariableElement field) {
        // getAnnotation(Convert.class).converter() would throw MirroredTypeException for a class
        // being compiled, so the class is read from the annotation mirror as a TypeMirror.
        Optional<TypeMirror> converter = MoreElements.getAnnotationMirror(field, Convert.class).toJavaUtil()
                .map(convert -> (TypeMirror) AnnotationMirrors.getAnnotationValue(convert, "converter").getValue());
        // An empty @Column name counts as absent, leaving the name to the naming strategy.
        Optional<String> columnName = Optional.ofNullable(field.getAnnotation(Column.class))
                .map(Column::name)
                .filter(name -> !name.isEmpty());
        // When sqlTypeOf finds no AttributeConverter it returns null, and map then leaves sqlType
        // empty although converter is present.
        return FieldDeclaration.of(field.getSimpleName().toString(), field.asType(),
                converter.map(this::sqlTypeOf), converter, columnName);
    }

    /**
     * Y of the AttributeConverter&lt;A, Y&gt; that the converter implements, directly or through a supertype.
     */
    private TypeMirror sqlTypeOf(TypeMirror type) {
        Types types = processingEnv.getTypeUtils();
        // Searches depth first over direct supertypes, superclass before interfaces. For
        // UuidConverter, Object is searched first and yields null; then AttributeConverter<UUID,
        // String> matches and String is returned.
        for (TypeMirror supertype : types.directSupertypes(type)) {
            // Matched by qualified name because the supertype is a parameterized mirror, not the
            // raw type.
            if (MoreElements.asType(types.asElement(supertype)).getQualifiedName()
                    .contentEquals(AttributeConverter.class.getCanonicalName())) {
                return ((DeclaredType) supertype).getTypeArguments().get(1);
            }
            TypeMirror sqlType = sqlTypeOf(supertype);
            if (sqlType != null) {
                return sqlType;
            }
        }
        return null;
    }
}
