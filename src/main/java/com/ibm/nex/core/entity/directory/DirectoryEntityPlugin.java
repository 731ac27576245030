/*
 * Runs as the OSGi bundle activator. start keeps the bundle context and the platform log for the
 * bundle, creates a DefaultContentEntityManagerFactory, registers it as a service under that
 * class's name, and only then publishes this instance through getDefault. stop clears the static
 * context and instance and unregisters the service. Every logging helper writes through the log
 * captured in start, so none may be called before start. Helpers that take a Throwable log at
 * ERROR, the others at INFO, and all use the code IStatus.OK.
 */
package com.ibm.nex.core.entity.directory;

import com.ibm.nex.core.entity.directory.persistence.DefaultContentEntityManagerFactory;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class DirectoryEntityPlugin implements BundleActivator {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2011" + "  " + "© Copyright UNICOM® Systems, Inc. 2017";
	public static final String PLUGIN_ID = "com.ibm.nex.core.entity.directory";
        public static final String DEFAULT_DIRECTORY_ENTITY_SERVICE = "com.ibm.nex.core.entity.directory.defaultDirectoryEntityService";

	/**
	 * Set at the end of start and cleared in stop, so getDefault returns null outside that window.
	 */
	private static DirectoryEntityPlugin plugin;

	/**
	 * Kept so that stop can withdraw the very service that start registered.
	 */
	private ServiceRegistration serviceRegistration;

	private ILog log;

	private static BundleContext context;

	public static DirectoryEntityPlugin getDefault() {
		return plugin;
	}

	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
		log = Platform.getLog(context.getBundle());
		
		DefaultContentEntityManagerFactory service = new DefaultContentEntityManagerFactory();

		serviceRegistration = context.registerService(
				DefaultContentEntityManagerFactory.class.getName(), service,
				null);

		// Assigned last, so getDefault only exposes the plugin once the factory service is
		// registered.
		plugin = this;

	}

	public void stop(BundleContext bundleContext) throws Exception {
		context = null;
		plugin = null;

		// Guards a stop that follows a start which failed before registering, so no null
		// registration is unregistered.
		if (serviceRegistration != null) {
			serviceRegistration.unregister();

			serviceRegistration = null;
		}
	}

	public ILog getLog() {
		return log;
	}

	static BundleContext getContext() {
		return context;
	}

	public void log(String pluginId, String message) {
		getLog().log(new Status(IStatus.INFO, pluginId, IStatus.OK, message, null));
	}

	public void log(String pluginId, String message, Throwable exception) {
		getLog().log(new Status(IStatus.ERROR, pluginId, IStatus.OK, message, exception));
	}

	public void log(String message, Throwable exception) {
		log(PLUGIN_ID, message, exception);
	}
	
	public void logException(String message, Throwable t) {
		log(PLUGIN_ID, message, t);
	}

	public void logException(Throwable t) {
		log(PLUGIN_ID, "An exception occurred", t);
	}
	
	public void logMessage(String message) {
		log(PLUGIN_ID, message);
	}
	
	public void logStatus(IStatus status) {
		getLog().log(status);
	}
}
