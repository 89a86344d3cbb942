package com.quarenor.jsd;

import com.atlassian.jira.ofbiz.DefaultOfBizConnectionFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Component;

/**
 * Opens connections to Jira's own database through the host and wraps them in jOOQ contexts.
 * Callers close the connection they get.
 */
@Component
public class DatabaseManager {

    public Connection getConnection() throws SQLException {
        return DefaultOfBizConnectionFactory.getInstance().getConnection();
    }

    public DSLContext getDslContext(Connection connection) {
        return DSL.using(connection, SQLDialect.POSTGRES);
    }
}
