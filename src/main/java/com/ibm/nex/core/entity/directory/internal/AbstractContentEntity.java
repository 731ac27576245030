package com.ibm.nex.core.entity.directory.internal;

import com.ibm.nex.core.entity.AbstractEntity;
import com.ibm.nex.core.entity.Attribute;
import com.ibm.nex.core.entity.directory.ByteArrayDirectoryContent;
import com.ibm.nex.core.entity.directory.DirectoryContentType;
import com.ibm.nex.core.entity.directory.DirectoryEntityPlugin;
import com.ibm.nex.core.entity.directory.JSONDirectoryContent;
import com.ibm.nex.core.entity.directory.SQLObjectDirectoryContent;
import com.ibm.nex.core.entity.directory.StringDirectoryContent;
import com.ibm.nex.core.entity.directory.XMLDirectoryContent;
import com.ibm.nex.core.entity.directory.persistence.EntityManagerUtil;
import com.ibm.nex.core.entity.persistence.Column;
import com.ibm.nex.core.entity.persistence.EntityManager;
import com.ibm.nex.core.entity.persistence.PrimaryKey;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.schema.SQLObject;

/**
 * Base for rows keyed by ID that hold content in DATA or XMLDATA. Subclasses must define named
 * queries using the constants below. The read methods fill this instance in place from the getById
 * query.
 */
public abstract class AbstractContentEntity extends AbstractEntity {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2011";

	/**
	 * Default encoding to use
	 */
	public static final String DEFAULT_ENCODING = "UTF-8";

	/**
	 * Named query to use for the getById statement
	 */
	public static final String CONTENT_GET_BY_ID = "getById";
	/**
	 * Named query to use for the getMultipleById statement
	 */
	public static final String CONTENT_GET_MULTIPLE_BY_ID = "getMultipleById";
	/**
	 * Named query to use for the getByType statement
	 */
	public static final String CONTENT_GET_BY_TYPE = "getByType";
	/**
	 * Named query to use for the get count statement
	 */
	public static final String CONTENT_GET_COUNT = "getCount";
	/**
	 * Named query to use for the getAll statement
	 */
	public static final String CONTENT_GET_ALL = "getContents";

	/**
	 * Id of the content
	 */
	@Attribute(nullable = false)
	@Column(name = "ID", trim = true)
	@PrimaryKey
	private String id;

	/**
	 * content type
	 */
	@Attribute(nullable = false)
	@Column(name = "CONTENT_TYPE", trim = true)
	private String contentType;

	/**
	 * create timestamp
	 */
	@Attribute(nullable = false)
	@Column(name = "CREATE_TIME", createTime = true)
	private java.util.Date createTime;

	/**
	 * update timestamp
	 */
	@Attribute(nullable = true)
	@Column(name = "UPDATE_TIME", updateTime = true)
	private java.util.Date updateTime;

	/**
	 * data
	 */
	@Attribute(nullable = true)
	@Column(name = "DATA")
	private byte[] data;
	
	/**
	 * XML representation of the data
	 */
	@Attribute(nullable = true)
	@Column(name = "XMLDATA", xml = true)
	private byte[] xmldata = null;

	/**
	 * Get the id of the content entity
	 * 
	 * @return the id
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Set the id of the content entity
	 * 
	 * @param id
	 *            the id
	 */
	public void setId(String id) {
		// Setters go through setAttributeValue with the field name, so each string must match its
		// field name exactly, as "xmldata" does.
		this.setAttributeValue("id", id);
	}

	/**
	 * Get the content
	 * 
	 * @return the content of the content entity
	 */
	public byte[] getData() {
		return this.data;
	}

	/**
	 * Set the content of the content entity
	 * 
	 * @param data
	 *            the content
	 */
	public void setData(byte[] data) {
		this.setAttributeValue("data", data);
	}

	public byte[] getXMLData() {
		return this.xmldata;
	}
	public void setXMLData(byte[] xmldata) {
		this.setAttributeValue("xmldata", xmldata);
	}

	/**
	 * Get the content type
	 * 
	 * @return the content type
	 */
	public String getContentType() {
		return this.contentType;
	}

	/**
	 * Set the content type of the content entity
	 * 
	 * @param type
	 *            the content type
	 */
	public void setContentType(String type) {
		this.setAttributeValue("contentType", type);
	}

	/**
	 * Get the create time
	 * 
	 * @return the create time
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Set the create time
	 * 
	 * @param createTime
	 *            the create time
	 */
	public void setCreateTime(Date createTime) {
		this.setAttributeValue("createTime", createTime);
	}

	/**
	 * Get the update time
	 * 
	 * @return the update time
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * Set the update time
	 * 
	 * @param updateTime
	 *            the update time
	 */
	public void setUpdateTime(Date updateTime) {
		this.setAttributeValue("updateTime", updateTime);
	}

	/**
	 * Get the content associated with the content entity
	 * 
	 * @param entityManager the entity manager to use
	 * @return the json directory content
	 * @throws SQLException if an error occurs
	 */
	public JSONDirectoryContent getJSONDirectoryContent(EntityManager entityManager) throws SQLException {
		// Loads the row for the current id into this entity. Returns null when no row matches.
		// Always reads DATA, whatever the content type.
		boolean success = entityManager.queryEntity(this, AbstractContentEntity.CONTENT_GET_BY_ID, getId());
		if (success) {
			return new JSONDirectoryContent(getData());
		} else {
			return null;
		}
	}
	
	/**
	 * Get the xml content associated with the content entity
	 * 
	 * @param entityManager the entity manager to use
	 * @return the xml directory content
	 * @throws SQLException if an error occurs
	 */
	public XMLDirectoryContent getXMLDirectoryContent(EntityManager entityManager) throws SQLException {
		// Always reads XMLDATA, whatever the content type. The result may wrap null if that column
		// is empty.
		boolean success = entityManager.queryEntity(this, AbstractContentEntity.CONTENT_GET_BY_ID, getId());
		if (success) {
			return new XMLDirectoryContent(getXMLData());
		} else {
			return null;
		}
	}

	/**
	 * Get the content associated with the content entity
	 * 
	 * @param entityManager the entity manager to use
	 * @return the Byte Array directory content
	 * @throws SQLException if an error occurs
	 */
	public ByteArrayDirectoryContent getByteArrayDirectoryContent(EntityManager entityManager) throws SQLException {
		// XML rows keep their bytes in XMLDATA and every other type in DATA. This picks the column
		// by the stored content type.
		boolean success = entityManager.queryEntity(this, AbstractContentEntity.CONTENT_GET_BY_ID, getId());
		if (success) {
			if (!DirectoryContentType.XML.getLiteral().equals(this.getContentType())) {
				return new ByteArrayDirectoryContent(getData());				
			} else {
				return new ByteArrayDirectoryContent(getXMLData());
			}
		} else {
			return null;
		}
	}

	/**
	 * Get the string of the directory content
	 * 
	 * @param entityManager the entity manager to use
	 * @return a StringDirectoryContent
	 * @throws SQLException if an error occurs
	 */
	public StringDirectoryContent getStringDirectoryContent(EntityManager entityManager) throws SQLException {
		String contentString;
		boolean success = entityManager.queryEntity(this, AbstractContentEntity.CONTENT_GET_BY_ID, getId());
		if (success) {
			// Decodes as UTF-8 from the column that matches the type. A null column throws
			// NullPointerException here.
			if (!DirectoryContentType.XML.getLiteral().equals(this.getContentType())) {
				try {
					contentString = new String(this.getData(), DEFAULT_ENCODING); 
				} catch (UnsupportedEncodingException e) {
					contentString = new String(this.getData());					
				}
			} else {
				try {
					contentString = new String(this.getXMLData(), DEFAULT_ENCODING); 
				} catch (UnsupportedEncodingException e) {
					contentString = new String(this.getXMLData());					
				}
			}
			return new StringDirectoryContent(contentString);
		} else {
			return null;
		}
	}

	/**
	 * Get the content associated with the content entity
	 * 
	 * @param entityManager the entity manager to use
	 * @param type the type of directory entity to create
	 * @return the sql object directory content
	 * @throws SQLException if an error occurs
	 */
	public <C extends SQLObjectDirectoryContent> C getSQLObjectDirectoryContent(EntityManager entityManager, Class<C> type) throws SQLException, IOException {
		// Returns null when no row matches the id. Otherwise this parses the DATA column.
		boolean success = entityManager.queryEntity(this, AbstractContentEntity.CONTENT_GET_BY_ID, getId());
		if (success) {

			return extractSQLObjectDirectoryContent(type);

		} else {
			return null;
		}
	}

	/**
	 * Extract a directory content object from the underlying data
	 * @param type the type of directory entity to create
	 * @return the content as a SQLObjectDirectoryContent
	 * @throws IOException if an error occurs handling the read
	 */
	public <C extends SQLObjectDirectoryContent> C extractSQLObjectDirectoryContent(Class<C> type) throws IOException {
		// Decodes DATA as UTF-8. Empty data gives null rather than an instance.
		String contentString;

		try {
			contentString = new String(this.getData(), DEFAULT_ENCODING); 
		} catch (UnsupportedEncodingException e) {
			contentString = new String(this.getData());					
		}

		if (contentString == null || contentString.isEmpty()) {
			return null;
		}

		// Only the first parsed object is used; any further objects are ignored. Returns null when
		// parsing yields none.
		List<SQLObject> contentObjects = EntityManagerUtil.stringToSQLObjects(contentString);
		if (contentObjects.size() > 0) {
			SQLObject contentObject = contentObjects.get(0);
			if (type.isAssignableFrom(contentObject.getClass())) {
				throw new IllegalStateException("The content object is not of the type: " + type.getName() + ". It is of the type: " + contentObject.getClass().getName());
			}
			C newInstance;
			try {
				// Needs a public no-arg constructor on the type. A reflection failure is logged
				// and falls through to the generic holder.
				newInstance = type.newInstance();
				if (newInstance != null) {
					newInstance.setContent(contentObject);
				}
				return newInstance;
			} catch (IllegalAccessException e) {
				// Use the generic directory content holder
				DirectoryEntityPlugin.getDefault().logException(e);
			} catch (InstantiationException e) {
				// Use the generic directory content holder
				DirectoryEntityPlugin.getDefault().logException(e);
			}
			// This cast is unchecked. If type is a subclass, the caller's assignment of this base
			// instance throws ClassCastException.
			return (C) new SQLObjectDirectoryContent(contentObject);
		} else {
			return null;
		}

	}
}
