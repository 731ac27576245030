package com.ibm.nex.core.entity.directory.persistence;

import com.ibm.nex.core.entity.AbstractEntity;
import com.ibm.nex.core.entity.persistence.Column;
import com.ibm.nex.core.entity.persistence.EntityManager;
import com.ibm.nex.core.entity.persistence.NamedQueries;
import com.ibm.nex.core.entity.persistence.NamedQuery;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Entity manager that runs the named queries of entity classes over one JDBC connection in one
 * schema. Every value is bound as a parameter; only the schema name is written into the SQL.
 */
public class DefaultContentEntityManager implements EntityManager {

	/**
	 * A <code>${NAME}</code> variable in the SQL of a named query
	 */
	private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");

	private Connection connection;

	private String schema;

	/**
	 * Constructor
	 * 
	 * @param connection the JDBC connection to run the queries over
	 * @param schema the schema that holds the tables
	 */
	public DefaultContentEntityManager(Connection connection, String schema) {
		this.connection = connection;
		this.schema = schema;
	}

	@Override
	public boolean queryEntity(AbstractEntity entity, String queryName, Object... parameters) throws SQLException {
		try (PreparedStatement statement = prepare(entity.getClass(), queryName, parameters);
				ResultSet resultSet = statement.executeQuery()) {
			if (!resultSet.next()) {
				return false;
			}
			fill(entity, resultSet);
			return true;
		}
	}

	@Override
	public <E extends AbstractEntity> List<E> queryEntities(Class<E> type, String queryName, Object... parameters) throws SQLException {
		List<E> entities = new ArrayList<E>();
		try (PreparedStatement statement = prepare(type, queryName, parameters);
				ResultSet resultSet = statement.executeQuery()) {
			while (resultSet.next()) {
				E entity;
				try {
					entity = type.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					throw new SQLException("Cannot create an entity of the type " + type.getName(), e);
				}
				fill(entity, resultSet);
				entities.add(entity);
			}
		}
		return entities;
	}

	@Override
	public int queryCount(Class<? extends AbstractEntity> type, String queryName, Object... parameters) throws SQLException {
		try (PreparedStatement statement = prepare(type, queryName, parameters);
				ResultSet resultSet = statement.executeQuery()) {
			return resultSet.next() ? resultSet.getInt(1) : 0;
		}
	}

	/**
	 * Turn a named query of a class into a statement with its parameters bound in order.
	 */
	private PreparedStatement prepare(Class<?> type, String queryName, Object... parameters) throws SQLException {
		Matcher matcher = VARIABLE.matcher(getSQL(type, queryName));
		StringBuffer sql = new StringBuffer();
		while (matcher.find()) {
			String replacement = "?";
			if (matcher.group(1).equals("schema")) {
				replacement = schema;
			} else if (matcher.group(1).equals("inblock")) {
				replacement = String.join(", ", Collections.nCopies(parameters.length, "?"));
			}
			matcher.appendReplacement(sql, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(sql);
		PreparedStatement statement = connection.prepareStatement(sql.toString());
		for (int i = 0; i < parameters.length; i++) {
			statement.setObject(i + 1, parameters[i]);
		}
		return statement;
	}

	private String getSQL(Class<?> type, String queryName) throws SQLException {
		NamedQueries queries = type.getAnnotation(NamedQueries.class);
		if (queries != null) {
			for (NamedQuery query : queries.value()) {
				if (query.name().equals(queryName)) {
					return query.sql();
				}
			}
		}
		throw new SQLException("The entity " + type.getName() + " has no query named " + queryName);
	}

	/**
	 * Set each column field of the entity's class and its superclasses from the current row.
	 */
	private void fill(AbstractEntity entity, ResultSet resultSet) throws SQLException {
		for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column == null) {
					continue;
				}
				Object value;
				if (field.getType() == String.class) {
					String string = resultSet.getString(column.name());
					value = column.trim() && string != null ? string.trim() : string;
				} else if (field.getType() == byte[].class) {
					value = resultSet.getBytes(column.name());
				} else {
					value = resultSet.getTimestamp(column.name());
				}
				entity.setAttributeValue(field.getName(), value);
			}
		}
	}
}
