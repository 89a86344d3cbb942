// Stand-in for the host's Active Objects plug-in: hands on to the served net.java.ao EntityManager
// on Jira's database.
package standin;

import com.atlassian.activeobjects.external.ActiveObjects;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import net.java.ao.DBParam;
import net.java.ao.EntityManager;
import net.java.ao.Query;
import net.java.ao.RawEntity;
import net.java.ao.db.PostgreSQLDatabaseProvider;
import net.java.ao.schema.UnderscoreFieldNameConverter;
import net.java.ao.schema.UnderscoreTableNameConverter;

public class HostActiveObjects implements ActiveObjects {

    private static final String SCHEMA = "ao";

    private final EntityManager manager;

    /**
     * The entities' tables live in a schema of their own in Jira's database, so that the schema
     * reader of Active Objects sees none of Jira's and JSD's tables. All the plug-in's entities
     * are migrated together, as the host does: Active Objects drops the tables of entities it
     * isn't given.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public HostActiveObjects(List<Class<?>> entities) {
        try (Connection connection = DriverManager.getConnection(Settings.jdbcUrl(), Settings.DB_USER, Settings.DB_PASSWORD)) {
            connection.createStatement().execute("CREATE SCHEMA IF NOT EXISTS " + SCHEMA);
        } catch (SQLException e) {
            throw new IllegalStateException("Can't create the Active Objects schema", e);
        }
        manager = new EntityManager(new PostgreSQLDatabaseProvider(Settings.jdbcUrl() + "?currentSchema=" + SCHEMA, Settings.DB_USER, Settings.DB_PASSWORD) {
            @Override
            public ResultSet getTables(Connection connection) throws SQLException {
                return connection.getMetaData().getTables(null, SCHEMA, null, new String[] {"TABLE"});
            }
        });
        // field names are upper case, as the entities' "ID" mutator assumes; Active Objects 0.8.2 quotes
        // no names, so on PostgreSQL the tables and columns are lower case
        manager.setFieldNameConverter(new UnderscoreFieldNameConverter(true) {
            @Override
            public String getName(Method method) {
                String name = super.getName(method);
                return name == null ? null : name.toUpperCase(Locale.ROOT);
            }
        });
        manager.setTableNameConverter(new UnderscoreTableNameConverter(true));
        call(() -> {
            manager.migrate(entities.toArray(new Class[0]));
            return null;
        });
    }

    @Override
    public <T extends RawEntity<K>, K> T[] find(Class<T> type) {
        return call(() -> manager.find(type));
    }

    @Override
    public <T extends RawEntity<K>, K> T[] find(Class<T> type, Query query) {
        return call(() -> manager.find(type, query));
    }

    @Override
    public <T extends RawEntity<K>, K> T get(Class<T> type, K key) {
        return count(type, Query.select().where("ID = ?", key)) > 0 ? manager.get(type, key) : null;
    }

    @Override
    public <T extends RawEntity<K>, K> T create(Class<T> type, DBParam... params) {
        return call(() -> manager.create(type, params));
    }

    @Override
    public void delete(RawEntity<?>... entities) {
        call(() -> {
            manager.delete(entities);
            return null;
        });
    }

    @Override
    public <K> int deleteWithSQL(Class<? extends RawEntity<K>> type, String criteria, Object... parameters) {
        RawEntity<?>[] found = call(() -> manager.find(type, criteria, parameters));
        delete(found);
        return found.length;
    }

    @Override
    public <K> int count(Class<? extends RawEntity<K>> type) {
        return call(() -> manager.count(type));
    }

    @Override
    public <K> int count(Class<? extends RawEntity<K>> type, Query query) {
        return call(() -> manager.count(type, query));
    }

    private static <R> R call(Callable<R> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new IllegalStateException("Active Objects failed: " + e.getMessage(), e);
        }
    }
}
