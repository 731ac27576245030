package com.ibm.nex.core.entity.directory;

import com.ibm.nex.core.entity.AbstractEntity;
import com.ibm.nex.core.entity.directory.internal.AbstractContentEntity;
import com.ibm.nex.core.entity.directory.internal.ConfigurationContentEntity;
import com.ibm.nex.core.entity.directory.internal.DefinitionContentEntity;
import com.ibm.nex.core.entity.directory.internal.TransactionContentEntity;
import com.ibm.nex.core.entity.directory.persistence.ContentTable;
import com.ibm.nex.core.entity.persistence.Column;
import com.ibm.nex.core.entity.persistence.EntityManager;
import com.ibm.nex.core.entity.persistence.Table;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.List;

/**
 * An entity whose content sits in the table that its class names with {@link ContentTable}, in
 * the row whose ID is the value of the entity's id column.
 * 
 * @param <C> the type of the content
 */
public abstract class AbstractDirectoryContentEntity<C extends AbstractDirectoryContent<?>> extends AbstractEntity {

	/**
	 * The content entities, one for each content table
	 */
	private static final List<Class<? extends AbstractContentEntity>> CONTENT_ENTITIES = List.of(
			ConfigurationContentEntity.class, DefinitionContentEntity.class, TransactionContentEntity.class);

	private Class<C> contentClass;

	/**
	 * Constructor
	 * 
	 * @param contentClass the class of the content
	 */
	protected AbstractDirectoryContentEntity(Class<C> contentClass) {
		this.contentClass = contentClass;
	}

	/**
	 * Get the XML content of this entity, read through the content entity of its content table.
	 * 
	 * @param entityManager the entity manager to use
	 * @return the content, or null if the content table has no row for this entity
	 * @throws SQLException if an error occurs
	 */
	public C getContent(EntityManager entityManager) throws SQLException {
		AbstractContentEntity contentEntity = createContentEntity();
		contentEntity.setId(getContentId());
		return contentClass.cast(contentEntity.getXMLDirectoryContent(entityManager));
	}

	private AbstractContentEntity createContentEntity() throws SQLException {
		String tableName = getClass().getAnnotation(ContentTable.class).name();
		for (Class<? extends AbstractContentEntity> type : CONTENT_ENTITIES) {
			if (type.getAnnotation(Table.class).name().equals(tableName)) {
				try {
					return type.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new SQLException("Cannot create the content entity " + type.getName(), e);
				}
			}
		}
		throw new SQLException("No content entity reads the table " + tableName);
	}

	/**
	 * The value of the field whose column is marked as the id
	 */
	private String getContentId() {
		for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column != null && column.id()) {
					try {
						field.setAccessible(true);
						return (String) field.get(this);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return null;
	}
}
