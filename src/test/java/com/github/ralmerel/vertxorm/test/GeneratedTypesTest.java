/*
 * Tests the generated types of BlogPost, PostComment and PageView. One checks the derived names
 * without a database. One round-trips a BlogPost through PostgreSQL with an id set by the caller.
 * One inserts a PostComment through the MySQL client and reads back its generated Integer id. The
 * tests share one Vert.x instance, closed after the last test, and each database test recreates
 * its table and closes its connection even on failure.
 */
package com.github.ralmerel.vertxorm.test;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.mysqlclient.MySQLClient;
import io.vertx.mysqlclient.MySQLConnectOptions;
import io.vertx.mysqlclient.MySQLConnection;
import io.vertx.pgclient.PgConnectOptions;
import io.vertx.pgclient.PgConnection;
import io.vertx.sqlclient.Row;
import io.vertx.sqlclient.RowSet;
import io.vertx.sqlclient.SqlConnection;
import io.vertx.sqlclient.Tuple;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Calls the types that the processor wrote for the test entities, as a user's code does. The databases are
 * reached on the host named by the system property db.host (localhost when absent).
 */
class GeneratedTypesTest {
    private static final String HOST = System.getProperty("db.host", "localhost");
    private static final Vertx vertx = Vertx.vertx();

    @AfterAll
    static void closeVertx() throws Exception {
        await(vertx.close());
    }

    @Test
    void namesFollowTheNamingCaseUnlessSetExplicitly() {
        // With no @Table and snake case, BlogPost gives blog_post, and title becomes headline
        // because @Column takes precedence.
        assertEquals("blog_post", BlogPostTable.TABLE_NAME);
        assertEquals(List.of("id", "headline", "published_on", "status"), BlogPostTable.COLUMN_NAMES);
        // Screaming snake case: PostComment gives POST_COMMENT and commentText gives COMMENT_TEXT.
        assertEquals("POST_COMMENT", PostCommentTable.TABLE_NAME);
        assertEquals(List.of("ID", "COMMENT_TEXT"), PostCommentTable.COLUMN_NAMES);
        // @Table sets the table name, but with no @NamingStrategy the camel case default keeps
        // viewCount unchanged.
        assertEquals("page_views", PageViewTable.TABLE_NAME);
        assertEquals(List.of("id", "viewCount"), PageViewTable.COLUMN_NAMES);
    }

    @Test
    void blogPostRoundTripOnPostgres() throws Exception {
        SqlConnection connection = await(PgConnection.connect(vertx, new PgConnectOptions()
                .setHost(HOST).setDatabase("test").setUser("postgres")));
        try {
            // Dropped first so that a table of another shape left by an earlier run cannot make
            // the CREATE fail.
            await(connection.query("DROP TABLE IF EXISTS " + BlogPostTable.TABLE_NAME).execute());
            await(connection.query("CREATE TABLE " + BlogPostTable.TABLE_NAME + " (" + BlogPostTable.ID + " text PRIMARY KEY, "
                    + BlogPostTable.TITLE + " text, " + BlogPostTable.PUBLISHED_ON + " date, " + BlogPostTable.STATUS + " text)").execute());
            BlogPost post = new BlogPost();
            UUID id = UUID.randomUUID();
            // The id is not generated here, so it is set before the insert, and all four columns,
            // id included, bind to $1 through $4 in COLUMN_NAMES order.
            BlogPostIdAccessor.INSTANCE.setId(post, id);
            post.setTitle("Hello");
            post.setPublishedOn(LocalDate.of(2026, 12, 15));
            post.setStatus(BlogPost.Status.PUBLISHED);
            await(connection.preparedQuery("INSERT INTO " + BlogPostTable.TABLE_NAME + " (" + String.join(", ", BlogPostTable.COLUMN_NAMES)
                    + ") VALUES ($1, $2, $3, $4)").execute(Tuple.wrap(BlogPostParametersMapper.INSTANCE.apply(post))));

            Row row = await(connection.preparedQuery("SELECT " + String.join(", ", BlogPostTable.COLUMN_NAMES) + " FROM "
                    + BlogPostTable.TABLE_NAME + " WHERE " + BlogPostTable.ID + " = $1")
                    .execute(Tuple.of(BlogPostIdAccessor.INSTANCE.id2DbValue(id)))).iterator().next();
            // Reading the raw column shows that StatusConverter stored the lowercase name.
            assertEquals("published", row.getString(BlogPostTable.STATUS));
            BlogPost read = BlogPostRowMapper.INSTANCE.apply(row);
            assertEquals(id, BlogPostIdAccessor.INSTANCE.getId(read));
            assertEquals("Hello", read.getTitle());
            assertEquals(LocalDate.of(2026, 12, 15), read.getPublishedOn());
            assertEquals(BlogPost.Status.PUBLISHED, read.getStatus());
        } finally {
            await(connection.close());
        }
    }

    @Test
    void generatedIntegerIdOnMariaDb() throws Exception {
        SqlConnection connection = await(MySQLConnection.connect(vertx, new MySQLConnectOptions()
                .setHost(HOST).setDatabase("test").setUser("root").setPassword("")));
        try {
            await(connection.query("DROP TABLE IF EXISTS " + PostCommentTable.TABLE_NAME).execute());
            await(connection.query("CREATE TABLE " + PostCommentTable.TABLE_NAME + " (" + PostCommentTable.ID
                    + " int AUTO_INCREMENT PRIMARY KEY, " + PostCommentTable.COMMENT_TEXT + " varchar(200))").execute());
            PostComment comment = new PostComment();
            comment.setCommentText("First!");
            Object[] params = PostCommentParametersMapper.INSTANCE.apply(comment);
            // With a generated id, the id slot at index 0 is dropped and only commentText is
            // bound; MySQL placeholders are ? rather than $n.
            RowSet<Row> inserted = await(connection.preparedQuery("INSERT INTO " + PostCommentTable.TABLE_NAME + " ("
                    + PostCommentTable.COMMENT_TEXT + ") VALUES (?)").execute(Tuple.wrap(Arrays.copyOfRange(params, 1, params.length))));

            // MySQL reports the new id as a result property rather than a returned row, and
            // db2IdValue turns it into the entity's Integer id.
            Integer id = PostCommentIdAccessor.INSTANCE.db2IdValue(inserted.property(MySQLClient.LAST_INSERTED_ID));
            PostCommentIdAccessor.INSTANCE.setId(comment, id);
            Row row = await(connection.preparedQuery("SELECT " + String.join(", ", PostCommentTable.COLUMN_NAMES) + " FROM "
                    + PostCommentTable.TABLE_NAME + " WHERE " + PostCommentTable.ID + " = ?").execute(Tuple.of(id))).iterator().next();
            PostComment read = PostCommentRowMapper.INSTANCE.apply(row);
            // Compares against the id taken from the insert, checking that the row mapper reads
            // back the same id.
            assertEquals(comment.getId(), read.getId());
            assertEquals("First!", read.getCommentText());
        } finally {
            await(connection.close());
        }
    }

    /**
     * Blocks the test thread; a failed Future makes get throw ExecutionException, which fails the
     * test.
     */
    private static <T> T await(Future<T> future) throws Exception {
        return future.toCompletionStage().toCompletableFuture().get();
    }
}
