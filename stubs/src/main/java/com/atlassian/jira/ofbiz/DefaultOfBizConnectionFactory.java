// Stand-in for the host's connection factory of Jira's own database.
package com.atlassian.jira.ofbiz;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import standin.Settings;

public final class DefaultOfBizConnectionFactory {

    private static final DefaultOfBizConnectionFactory INSTANCE = new DefaultOfBizConnectionFactory();

    public static DefaultOfBizConnectionFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Fresh DriverManager connection per call, not Jira's data source.
     */
    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection(Settings.jdbcUrl(), Settings.DB_USER, Settings.DB_PASSWORD);
    }
}
