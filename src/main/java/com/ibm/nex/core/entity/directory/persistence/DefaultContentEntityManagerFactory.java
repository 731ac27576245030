package com.ibm.nex.core.entity.directory.persistence;

import com.ibm.nex.core.entity.persistence.EntityManager;

import java.sql.Connection;

/**
 * Creates the entity managers through which the directory entities read their rows. The bundle
 * activator publishes an instance as an OSGi service.
 */
public class DefaultContentEntityManagerFactory {

	/**
	 * Create an entity manager.
	 * 
	 * @param connection the JDBC connection to run the queries over
	 * @param schema the schema that holds the tables
	 * @return the entity manager
	 */
	public EntityManager createEntityManager(Connection connection, String schema) {
		return new DefaultContentEntityManager(connection, schema);
	}
}
