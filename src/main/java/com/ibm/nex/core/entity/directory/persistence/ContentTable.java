package com.ibm.nex.core.entity.directory.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the table that holds an entity's content, in the row whose ID is the value of the
 * entity's id column.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentTable {

	/**
	 * @return the name of the content table
	 */
	String name();
}
