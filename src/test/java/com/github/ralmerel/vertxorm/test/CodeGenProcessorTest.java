/*
 * Each test writes one @Entity source into a fresh temporary directory and runs the system
 * compiler on it with the test class path, so the processor runs. It then checks the exit code,
 * the collected diagnostics or a generated file.
 */
package com.github.ralmerel.vertxorm.test;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Compiles one entity with javac as a user's build does, with no processor option: javac finds the
 * processor on the class path.
 */
class CodeGenProcessorTest {
    /**
     * JUnit gives every test a new directory, which holds the source, the classes from -d and the
     * generated sources that javac writes there.
     */
    @TempDir
    Path dir;
    /**
     * Collects javac's diagnostics from the err stream; tests also pass it as the assertion
     * message.
     */
    private final ByteArrayOutputStream errors = new ByteArrayOutputStream();

    private int compile(String className, String body) throws Exception {
        Path source = Files.writeString(dir.resolve(className + ".java"), "import jakarta.persistence.*;\n"
                + "@Entity public class " + className + " {\n" + body + "\n}\n");
        // run returns 0 only on a successful compile; null in and out streams mean the standard
        // ones.
        return ToolProvider.getSystemJavaCompiler().run(null, null, errors,
                "-classpath", System.getProperty("java.class.path"), "-d", dir.toString(), source.toString());
    }

    @Test
    void entityWithoutIdFailsTheCompileNamingIt() throws Exception {
        assertNotEquals(0, compile("NoId", "private String name;"));
        assertTrue(errors.toString().contains("@Entity NoId has no @Id field"), errors.toString());
    }

    @Test
    void generatedIdIsNotCastWithoutTheMysqlDriver() throws Exception {
        assertEquals(0, compile("Counter", "@Id @GeneratedValue private Integer id;\n"
                + "public Integer getId() { return id; }\npublic void setId(Integer id) { this.id = id; }"), errors.toString());
        // With no vertxorm.driver option the dialect is POSTGRES, and the accessor written for
        // this Integer id has no db2IdValue.
        assertFalse(Files.readString(dir.resolve("CounterIdAccessor.java")).contains("db2IdValue"));
    }

    @Test
    void bufferFieldsAreReadAsTheirOwnType() throws Exception {
        assertEquals(0, compile("Blob", "@Id private Long id;\nprivate io.vertx.core.buffer.Buffer data;\nprivate java.nio.Buffer nio;\n"
                + "public Long getId() { return id; }\npublic void setId(Long id) { this.id = id; }\n"
                + "public io.vertx.core.buffer.Buffer getData() { return data; }\npublic void setData(io.vertx.core.buffer.Buffer data) { this.data = data; }\n"
                + "public java.nio.Buffer getNio() { return nio; }\npublic void setNio(java.nio.Buffer nio) { this.nio = nio; }"), errors.toString());
        // Index 1 is data, the first column after the id, read with getBuffer; nio shares the
        // simple name Buffer but is a different type.
        assertTrue(Files.readString(dir.resolve("BlobRowMapper.java")).contains("row.getBuffer(1)"));
    }
}
