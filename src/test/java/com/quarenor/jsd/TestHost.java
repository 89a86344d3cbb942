package com.quarenor.jsd;

import com.atlassian.jira.ofbiz.DefaultOfBizConnectionFactory;

import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.Base64;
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
    private static boolean serving;

    private TestHost() {
    }

    public static synchronized Host get() {
        if (host == null) {
            try {
                host = Host.start("seed.json");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return host;
    }

    /**
     * Calls a REST resource of the started host over HTTP as the named user (none when null).
     */
    public static HttpResponse<String> http(String method, String path, String user, String json) {
        try {
            synchronized (TestHost.class) {
                if (!serving) {
                    get().serve();
                    serving = true;
                }
            }
            HttpRequest.Builder request = HttpRequest.newBuilder(Host.BASE.resolve(path))
                    .header("Content-Type", "application/json")
                    .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
            if (user != null) {
                request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":secret").getBytes(StandardCharsets.UTF_8)));
            }
            return HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build().send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
