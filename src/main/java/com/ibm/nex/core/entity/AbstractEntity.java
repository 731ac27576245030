package com.ibm.nex.core.entity;

import java.lang.reflect.Field;

/**
 * Base of every entity. Attribute values are set by field name, so that the persistence layer and
 * the entities' own setters share one path.
 */
public abstract class AbstractEntity {

	/**
	 * Set the value of an attribute. The field of that name is looked up from the entity's class
	 * up through its superclasses, so private fields of a superclass are found too.
	 * 
	 * @param name the name of the field
	 * @param value the value to set
	 * @throws IllegalArgumentException if no field has that name or the value does not fit it
	 */
	public void setAttributeValue(String name, Object value) {
		for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				field.set(this, value);
				return;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalArgumentException("Cannot set the attribute " + name, e);
			}
		}
		throw new IllegalArgumentException("No attribute " + name + " in " + getClass().getName());
	}
}
