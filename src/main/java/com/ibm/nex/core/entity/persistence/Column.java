package com.ibm.nex.core.entity.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a field of an entity to a column of its table.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

	/**
	 * @return the name of the column
	 */
	String name();

	/**
	 * @return whether a string value is trimmed when it is read
	 */
	boolean trim() default false;

	/**
	 * @return whether the column holds the time the row was created
	 */
	boolean createTime() default false;

	/**
	 * @return whether the column holds the time the row was last updated
	 */
	boolean updateTime() default false;

	/**
	 * @return whether the column holds XML
	 */
	boolean xml() default false;

	/**
	 * @return whether the column holds the id of the entity's content
	 */
	boolean id() default false;
}
