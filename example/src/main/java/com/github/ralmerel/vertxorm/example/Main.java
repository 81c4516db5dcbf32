/*
 * Exercises the generated Task types against PostgreSQL: it creates the table from the generated
 * column names and inserts one Task per argument through the parameters mapper. Each returned id
 * is stored through the id accessor, then all rows are read back through the row mapper. Every
 * call blocks on its Future in turn, on one connection.
 */
package com.github.ralmerel.vertxorm.example;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.pgclient.PgConnectOptions;
import io.vertx.pgclient.PgConnection;
import io.vertx.sqlclient.Row;
import io.vertx.sqlclient.SqlConnection;
import io.vertx.sqlclient.Tuple;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Writes one task per argument NAME:PRIORITY to PostgreSQL and prints every task in the table. The
 * connection is set by the system properties db.host, db.port, db.database, db.user and db.password.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: Main NAME:PRIORITY... (PRIORITY is one of " + Arrays.toString(Priority.values()) + ")");
            return;
        }
        Vertx vertx = Vertx.vertx();
        try {
            SqlConnection connection = await(PgConnection.connect(vertx, new PgConnectOptions()
                    .setHost(System.getProperty("db.host", "localhost"))
                    .setPort(Integer.getInteger("db.port", 5432))
                    .setDatabase(System.getProperty("db.database", "test"))
                    .setUser(System.getProperty("db.user", "postgres"))
                    .setPassword(System.getProperty("db.password", ""))));
            await(connection.query("CREATE TABLE IF NOT EXISTS " + TaskTable.TABLE_NAME + " (" + TaskTable.ID + " bigserial PRIMARY KEY, "
                    + TaskTable.TASK_NAME + " text NOT NULL, " + TaskTable.PRIORITY + " int NOT NULL)").execute());

            // The id is generated: insert every column but the first, then set the id returned.
            List<String> columns = TaskTable.COLUMN_NAMES.subList(1, TaskTable.COLUMN_NAMES.size());
            // Placeholders are numbered from $1, one per column after the id, so two such columns
            // give VALUES ($1, $2) RETURNING the id.
            String insert = "INSERT INTO " + TaskTable.TABLE_NAME + " (" + String.join(", ", columns) + ") VALUES ("
                    + IntStream.rangeClosed(1, columns.size()).mapToObj(i -> "$" + i).collect(Collectors.joining(", "))
                    + ") RETURNING " + TaskTable.ID;
            for (String arg : args) {
                // The limit of 2 keeps any later colons in the priority part. An argument with no
                // colon makes fields[1] throw, and an unknown name makes valueOf throw; either
                // ends the run after the earlier inserts.
                String[] fields = arg.split(":", 2);
                Task task = new Task();
                task.setTaskName(fields[0]);
                task.setPriority(Priority.valueOf(fields[1]));
                Object[] params = TaskParametersMapper.INSTANCE.apply(task);
                // The id comes first in the mapper's array, so it is dropped to match the
                // placeholders.
                Row row = await(connection.preparedQuery(insert).execute(Tuple.wrap(Arrays.copyOfRange(params, 1, params.length))))
                        .iterator().next();
                // db2IdValue converts the first RETURNING value to the id type before setId stores
                // it.
                TaskIdAccessor.INSTANCE.setId(task, TaskIdAccessor.INSTANCE.db2IdValue(row.getValue(0)));
                System.out.println("inserted task " + TaskIdAccessor.INSTANCE.getId(task));
            }

            for (Row row : await(connection.query("SELECT " + String.join(", ", TaskTable.COLUMN_NAMES) + " FROM "
                    + TaskTable.TABLE_NAME + " ORDER BY " + TaskTable.ID).execute())) {
                Task task = TaskRowMapper.INSTANCE.apply(row);
                System.out.println(task.getId() + " " + task.getTaskName() + " " + task.getPriority());
            }
            await(connection.close());
        } finally {
            // Vert.x is closed even when a step failed; the connection is closed only on success.
            await(vertx.close());
        }
    }

    /**
     * A failed Future makes get throw ExecutionException wrapping the cause.
     */
    private static <T> T await(Future<T> future) throws Exception {
        return future.toCompletionStage().toCompletableFuture().get();
    }
}
