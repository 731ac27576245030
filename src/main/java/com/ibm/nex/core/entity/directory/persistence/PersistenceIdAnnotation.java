package com.ibm.nex.core.entity.directory.persistence;

/**
 * Content that carries the persistence id of the record that holds it.
 */
public interface PersistenceIdAnnotation {

	/**
	 * Set the persistence id
	 * 
	 * @param id the persistence id
	 */
	public void setPersistenceId(String id);

	/**
	 * Get the persistence id
	 * 
	 * @return the persistence id, or null if none is set
	 */
	public String getPersistenceId();
}
