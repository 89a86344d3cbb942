// Stand-in host settings: the one place that reads the system properties, with localhost defaults.
package standin;

/**
 * Reads each jsd system property once at class load, falling back to local defaults when unset.
 */
public final class Settings {

    public static final String DB_HOST = System.getProperty("jsd.db.host", "localhost");
    public static final String DB_PORT = System.getProperty("jsd.db.port", "5432");
    public static final String DB_NAME = System.getProperty("jsd.db.name", "jsd");
    public static final String DB_USER = System.getProperty("jsd.db.user", "jsd");
    public static final String DB_PASSWORD = System.getProperty("jsd.db.password", "jsd");
    public static final int HTTP_PORT = Integer.getInteger("jsd.http.port", 2990);
    public static final String HTTP_CONTEXT = System.getProperty("jsd.http.context", "/rest/jsd/1.0");
    public static final String SEED = System.getProperty("jsd.seed", "seed.json");

    private Settings() {
    }

    public static String jdbcUrl() {
        return "jdbc:postgresql://" + DB_HOST + ":" + DB_PORT + "/" + DB_NAME;
    }
}
