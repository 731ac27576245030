package com.ibm.nex.core.entity.persistence;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A query of an entity class, run by name through an {@link EntityManager}. In the SQL,
 * <code>${schema}</code> stands for the entity manager's schema, <code>${inblock}</code> for one
 * parameter marker per parameter and any other <code>${NAME}</code> for one parameter marker.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NamedQuery {

	/**
	 * @return the name of the query
	 */
	String name();

	/**
	 * @return the SQL of the query
	 */
	String sql();
}
