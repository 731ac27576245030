/*
 * Starts an Equinox framework, installs every bundle jar on the test class path, and installs the
 * compiled classes as the bundle under test. Through reflection it then checks four things: the
 * started bundle publishes the entity manager factory, and an entity loaded by the bundle reads an
 * SQL-model row from an in-memory H2 database. It also checks that the plugin's log calls reach
 * the OSGi log, and that stopping the bundle withdraws the service and clears the default plugin.
 * Reflection is needed because the bundle's classes come from a different class loader than the
 * test's.
 */
package com.ibm.nex.core.entity.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.nex.core.entity.directory.internal.ContentEntityTest;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.service.log.LogEntry;
import org.osgi.service.log.LogLevel;
import org.osgi.service.log.LogReaderService;

/**
 * The bundle started in Equinox with the bundles it needs, all from the test class path.
 */
public class DirectoryEntityPluginTest {

	/**
	 * The factory service is looked up under this class name.
	 */
	private static final String FACTORY = "com.ibm.nex.core.entity.directory.persistence.DefaultContentEntityManagerFactory";

	@Test
	public void testStartServiceLogAndStop() throws Exception {
		// ServiceLoader finds the framework factory on the class path. A fresh temporary storage
		// directory, cleaned on first init, keeps installed bundles from one run out of the next.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(Map.of(
				Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("equinox").toString(),
				Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
		framework.start();
		// An unnamed H2 in-memory database is private to this connection and vanishes when it
		// closes.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:")) {
			BundleContext context = framework.getBundleContext();
			for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
				// The framework's own jar is skipped because it is already running as the system
				// bundle.
				if (path.endsWith(".jar") && !path.contains("org.eclipse.osgi-")) {
					try (JarFile jar = new JarFile(path)) {
						// Only jars whose manifest has a Bundle-SymbolicName are installed. The
						// reference:file: location installs them in place, without copying.
						if (jar.getManifest() != null && jar.getManifest().getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME) != null) {
							context.installBundle("reference:file:" + path);
						}
					}
				}
			}
			// The compiled output directory is installed as a bundle of its own, so the classes
			// under test run inside the framework.
			Bundle bundle = context.installBundle("reference:file:" + new File("target/classes").getAbsolutePath());
			// Starting the bundle runs its activator, which publishes the factory service.
			bundle.start();
			// The class path holds another copy of the factory class, so all references are asked for.
			Object factory = context.getService(context.getAllServiceReferences(FACTORY, null)[0]);
			// Names are compared rather than classes because the service object was loaded by the
			// bundle's class loader.
			assertEquals(FACTORY, factory.getClass().getName());

			// The service reads an SQL-model content row through the bundle's own classes.
			connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/directory_schema.sql'");
			// The XMI is built with the test's own classes, and only the bytes cross into the
			// bundle, so the class-loader split does not matter here.
			byte[] xmi = new SQLObjectDirectoryContent<>(DirectoryContentTest.createTable("CUSTOMERS", "ID")).getRawContent();
			Timestamp now = new Timestamp(System.currentTimeMillis());
			// The columns are filled in table order: id, content type, create and update time,
			// data, XML data.
			ContentEntityTest.insert(connection, "OPTIM_TRANSACTION_CONTENT", "t", "SQLOBJECT", now, now, xmi, null);
			Object entityManager = factory.getClass().getMethod("createEntityManager", Connection.class, String.class).invoke(factory, connection, "DIRECTORY");
			Class<?> entityClass = bundle.loadClass("com.ibm.nex.core.entity.directory.internal.TransactionContentEntity");
			Object entity = entityClass.getConstructor().newInstance();
			entityClass.getMethod("setId", String.class).invoke(entity, "t");
			// The EntityManager and SQLObjectDirectoryContent classes are loaded through the
			// bundle, so the lookup matches the method's signature as the bundle sees it.
			Object content = entityClass.getMethod("getSQLObjectDirectoryContent", bundle.loadClass("com.ibm.nex.core.entity.persistence.EntityManager"), Class.class)
					.invoke(entity, entityManager, bundle.loadClass("com.ibm.nex.core.entity.directory.SQLObjectDirectoryContent"));
			Object table = content.getClass().getMethod("getContent").invoke(content);
			// Getting the table name back proves that the bundle read the XMI into a model object.
			assertEquals("CUSTOMERS", table.getClass().getMethod("getName").invoke(table));

			// Messages and exceptions reach the framework's log for this bundle.
			BlockingQueue<LogEntry> entries = new LinkedBlockingQueue<LogEntry>();
			// Only entries from the bundle under test are queued; entries from other bundles are
			// ignored.
			context.getService(context.getServiceReference(LogReaderService.class)).addLogListener(entry -> {
				if (entry.getBundle() == bundle) {
					entries.add(entry);
				}
			});
			Class<?> pluginClass = bundle.loadClass(DirectoryEntityPlugin.class.getName());
			Object plugin = pluginClass.getMethod("getDefault").invoke(null);
			pluginClass.getMethod("logMessage", String.class).invoke(plugin, "message");
			pluginClass.getMethod("logException", String.class, Throwable.class).invoke(plugin, "failure", new IllegalStateException());
			// Listeners may be called on another thread, so the test waits up to ten seconds. A
			// missing entry comes back null and fails the next line.
			LogEntry entry = entries.poll(10, TimeUnit.SECONDS);
			assertEquals(List.of(LogLevel.INFO, "message"), List.of(entry.getLogLevel(), entry.getMessage()));
			entry = entries.poll(10, TimeUnit.SECONDS);
			assertEquals(List.of(LogLevel.ERROR, "failure"), List.of(entry.getLogLevel(), entry.getMessage()));
			// The logged exception must reach the entry unchanged in type.
			assertSame(IllegalStateException.class, entry.getException().getClass());

			bundle.stop();
			// After the stop no service is registered under the factory name, so the lookup
			// returns null.
			assertNull(context.getAllServiceReferences(FACTORY, null));
			assertNull(pluginClass.getMethod("getDefault").invoke(null));
			// A second stop does nothing.
			pluginClass.getMethod("stop", BundleContext.class).invoke(plugin, context);
		} finally {
			// The framework is stopped even when an assertion fails, and the wait for it is
			// bounded to ten seconds.
			framework.stop();
			framework.waitForStop(10000);
		}
	}
}
