package com.quarenor.jsd.impl;

import com.quarenor.jsd.DatabaseManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.jooq.DSLContext;
import org.jooq.impl.DSL;

/**
 * Runs a data access function in one jOOQ transaction on a connection of its own, which is closed
 * afterwards. The transaction is rolled back when the function throws.
 */
public final class TransactionHelper {

    private TransactionHelper() {
    }

    public static <R> R inTransaction(DatabaseManager databaseManager, Function<DSLContext, R> fn) {
        return inTransaction(databaseManager, (context, ignored) -> fn.apply(context), null);
    }

    public static <A, R> R inTransaction(DatabaseManager databaseManager, BiFunction<DSLContext, A, R> fn, A arg) {
        try (Connection connection = databaseManager.getConnection()) {
            return databaseManager.getDslContext(connection)
                    .transactionResult(configuration -> fn.apply(DSL.using(configuration), arg));
        } catch (SQLException e) {
            throw new IllegalStateException("Can't reach the database", e);
        }
    }
}
