package com.ibm.nex.core.entity.persistence;

import com.ibm.nex.core.entity.AbstractEntity;

import java.sql.SQLException;
import java.util.List;

/**
 * Runs the named queries of entity classes and fills entities from the rows they return.
 */
public interface EntityManager {

	/**
	 * Run a named query of the entity's class and fill the entity from the first row.
	 * 
	 * @param entity the entity to fill
	 * @param queryName the name of the query
	 * @param parameters the values bound to the query, in order
	 * @return true if a row was found, false otherwise
	 * @throws SQLException if the class has no such query or the query fails
	 */
	public boolean queryEntity(AbstractEntity entity, String queryName, Object... parameters) throws SQLException;

	/**
	 * Run a named query of a class and create an entity for each row.
	 * 
	 * @param type the entity class
	 * @param queryName the name of the query
	 * @param parameters the values bound to the query, in order
	 * @return the entities, one per row
	 * @throws SQLException if the class has no such query or the query fails
	 */
	public <E extends AbstractEntity> List<E> queryEntities(Class<E> type, String queryName, Object... parameters) throws SQLException;

	/**
	 * Run a named count query of a class.
	 * 
	 * @param type the entity class
	 * @param queryName the name of the query
	 * @param parameters the values bound to the query, in order
	 * @return the count in the first column of the first row
	 * @throws SQLException if the class has no such query or the query fails
	 */
	public int queryCount(Class<? extends AbstractEntity> type, String queryName, Object... parameters) throws SQLException;
}
