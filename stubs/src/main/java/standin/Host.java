// Stand-in for the host program: reads the seed, creates Jira's tables, registers the host's
// components, starts the plug-in's Spring context and serves its REST resources on localhost.
package standin;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.ofbiz.DefaultOfBizConnectionFactory;

import jakarta.ws.rs.Path;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.container.ContainerResponseContext;
import jakarta.ws.rs.container.ContainerResponseFilter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import net.java.ao.RawEntity;

import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.core.type.filter.TypeFilter;

public final class Host {

    private static final String PLUGIN_PACKAGE = "com.quarenor.jsd";
    public static final URI BASE = URI.create("http://localhost:" + Settings.HTTP_PORT + Settings.HTTP_CONTEXT + "/");
    private static final Logger ACTIVE_OBJECTS_LOG = Logger.getLogger("net.java.ao");
    // resources registered as instances are served, though Jersey warns that they aren't providers
    private static final Logger JERSEY_PROVIDERS_LOG = Logger.getLogger("org.glassfish.jersey.internal.inject.Providers");

    public final Seed seed;
    public final AnnotationConfigApplicationContext context;

    private Host(Seed seed, AnnotationConfigApplicationContext context) {
        this.seed = seed;
        this.context = context;
    }

    public static void main(String[] args) throws Exception {
        Host host = start(Settings.SEED);
        int resources = host.serve();
        System.out.println("Serving " + resources + " REST resources at " + BASE + " (database "
                + Settings.jdbcUrl() + ", seed " + Settings.SEED + ")");
        Thread.currentThread().join();
    }

    /**
     * Everything the host does before serving: seed, tables, host components, the plug-in's
     * Spring context and ComponentAccessor.
     */
    public static Host start(String seedLocation) throws IOException, SQLException, ClassNotFoundException {
        System.setProperty("org.jooq.no-logo", "true");
        ACTIVE_OBJECTS_LOG.setLevel(Level.WARNING);
        JERSEY_PROVIDERS_LOG.setLevel(Level.SEVERE);
        Seed seed = Seed.load(seedLocation);
        createTables();
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        for (Object component : hostComponents(seed)) {
            // Host components are registered as plain singletons named by their class, in one
            // context beside the plug-in's beans; in Jira they reach the plug-in as imported OSGi
            // services.
            context.getBeanFactory().registerSingleton(component.getClass().getName(), component);
        }
        context.scan(PLUGIN_PACKAGE);
        context.refresh();
        // Lookups go to that same context, so ComponentAccessor here can also return plug-in
        // beans, which Jira's, backed by its own container, does not.
        ComponentAccessor.initialise(type -> context.getBean(type));
        return new Host(seed, context);
    }

    private static List<Object> hostComponents(Seed seed) throws ClassNotFoundException {
        List<Object> components = new ArrayList<>();
        components.add(new HostUsers(seed));
        // the plug-in's entities, less the base interfaces other entities extend
        List<Class<?>> entities = scan(new AssignableTypeFilter(RawEntity.class), true);
        components.add(new HostActiveObjects(entities.stream()
                .filter(entity -> entities.stream().noneMatch(other -> other != entity && entity.isAssignableFrom(other)))
                .collect(Collectors.toList())));
        components.add(new HostJira(seed));
        components.add(new HostLicences());
        components.add(new HostLicences.ServiceDesk());
        return components;
    }

    private static void createTables() throws IOException, SQLException {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("jira-schema.sql");
             Connection connection = DefaultOfBizConnectionFactory.getInstance().getConnection();
             Statement statement = connection.createStatement()) {
            String script = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
            for (String sql : script.split(";")) {
                if (!sql.isBlank()) {
                    statement.execute(sql);
                }
            }
        }
    }

    /**
     * One instance of every @Path class of the plug-in, its constructor filled from the context.
     */
    private List<Object> resources() throws ClassNotFoundException {
        List<Object> resources = new ArrayList<>();
        for (Class<?> type : scan(new AnnotationTypeFilter(Path.class), false)) {
            resources.add(context.getAutowireCapableBeanFactory().createBean(type));
        }
        return resources;
    }

    /**
     * The plug-in's classes, or its interfaces, that the filter accepts.
     */
    private static List<Class<?>> scan(TypeFilter filter, boolean interfaces) throws ClassNotFoundException {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
                return definition.getMetadata().isInterface() == interfaces;
            }
        };
        scanner.addIncludeFilter(filter);
        List<Class<?>> types = new ArrayList<>();
        for (BeanDefinition definition : scanner.findCandidateComponents(PLUGIN_PACKAGE)) {
            types.add(Class.forName(definition.getBeanClassName()));
        }
        return types;
    }

    /**
     * Serves the resources with Jersey on localhost, at BASE; gives their number.
     */
    public int serve() throws ClassNotFoundException {
        List<Object> resources = resources();
        ResourceConfig config = new ResourceConfig().property(ServerProperties.WADL_FEATURE_DISABLE, true).register(JacksonFeature.class)
                .register(new BasicAuthentication(context.getBean(HostUsers.class)));
        resources.forEach(config::register);
        GrizzlyHttpServerFactory.createHttpServer(BASE, config);
        return resources.size();
    }

    /**
     * The logged-in user is the user name of the request's HTTP Basic credentials; the password is
     * not checked, since signing in is the host's business.
     */
    private static final class BasicAuthentication implements ContainerRequestFilter, ContainerResponseFilter {
        private final HostUsers users;

        private BasicAuthentication(HostUsers users) {
            this.users = users;
        }

        @Override
        public void filter(ContainerRequestContext request) {
            String header = request.getHeaderString("Authorization");
            String name = null;
            if (header != null && header.startsWith("Basic ")) {
                name = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2)[0];
            }
            users.setLoggedInUser(name == null ? null : users.user(name));
        }

        @Override
        public void filter(ContainerRequestContext request, ContainerResponseContext response) {
            users.setLoggedInUser(null);
        }
    }
}
