package com.quarenor.jsd;

import com.atlassian.jira.ofbiz.DefaultOfBizConnectionFactory;

import java.sql.Connection;
import java.util.function.Consumer;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;

import standin.Host;
import standin.HostUsers;

/**
 * The stand-in host the tests share: started once per test run with the test seed, on the test
 * database.
 */
public final class TestHost {

    private static Host host;

    private TestHost() {
    }

    public static synchronized Host get() {
        if (host == null) {
            try {
                host = Host.start("test-seed.json");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return host;
    }

    public static <T> T bean(Class<T> type) {
        return get().context.getBean(type);
    }

    /**
     * Makes the seed user with this name the logged-in user of the current thread.
     */
    public static void login(String name) {
        HostUsers users = bean(HostUsers.class);
        users.setLoggedInUser(name == null ? null : users.user(name));
    }

    /**
     * Runs statements on Jira's database, e.g. to put JSD rows in place.
     */
    public static void db(Consumer<DSLContext> work) {
        get();
        try (Connection connection = DefaultOfBizConnectionFactory.getInstance().getConnection()) {
            work.accept(DSL.using(connection, SQLDialect.POSTGRES));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Empties JSD's tables and Jira's custom field table.
     */
    public static void clearJsdTables() {
        db(context -> context.execute("TRUNCATE \"AO_54307E_VIEWPORT\", \"AO_54307E_TIMEMETRIC\", \"AO_7A2604_CALENDAR\", "
                + "\"AO_8542F1_IFJ_DCF_CONNECT\", \"customfield\" RESTART IDENTITY CASCADE"));
    }
}
