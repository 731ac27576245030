/*
 * Maps file catalog rows, keyed by FILE_GUID, onto an entity whose directory content is XML. The
 * constructor passes XMLDirectoryContent.class to AbstractDirectoryContentEntity, and
 * @ContentTable names the transaction content table. Each setter writes through setAttributeValue
 * with the field's own name rather than assigning the field, so that string must match the field
 * exactly. The named queries select rows by id, by server, or by server, name and path, and use
 * column-named ${...} placeholders instead of ? markers.
 */
package com.ibm.nex.core.entity.directory.internal;

import com.ibm.nex.core.entity.Attribute;
import com.ibm.nex.core.entity.Entity;
import com.ibm.nex.core.entity.directory.AbstractDirectoryContentEntity;
import com.ibm.nex.core.entity.directory.XMLDirectoryContent;
import com.ibm.nex.core.entity.directory.persistence.ContentTable;
import com.ibm.nex.core.entity.persistence.Column;
import com.ibm.nex.core.entity.persistence.NamedQueries;
import com.ibm.nex.core.entity.persistence.NamedQuery;
import com.ibm.nex.core.entity.persistence.PrimaryKey;
import com.ibm.nex.core.entity.persistence.Table;

import java.util.Date;

@Entity(name = "FileCatalogEntity")
@Table(name = FileCatalogEntity.TABLE_NAME)
@ContentTable(name="OPTIM_TRANSACTION_CONTENT")
@NamedQueries({
		// The pattern query matches SERVER and FILE_PATH with LIKE but FILE_NAME with =, so a
		// wildcard such as % has effect only in the server and path values. The exact-match query
		// compares all three with =.
		@NamedQuery(name = FileCatalogEntity.GET_REGISTERED_FILES_BY_ID, sql = "select * from ${schema}.OPTIM_FILE_CATALOG where FILE_GUID = ${FILE_GUID}"),
		@NamedQuery(name = FileCatalogEntity.GET_ALL_REGISTERED_FILES, sql = "select * from ${schema}.OPTIM_FILE_CATALOG"),
		@NamedQuery(name = FileCatalogEntity.GET_REGISTERED_FILES_BY_SERVER_FILE_NAME_AND_PATH, sql = "select * from ${schema}.OPTIM_FILE_CATALOG where SERVER= ${SERVER} AND FILE_NAME=${FILE_NAME} AND FILE_PATH=${FILE_PATH} "),
		@NamedQuery(name = FileCatalogEntity.GET_REGISTERED_FILES_BY_SERVER, sql = "select * from ${schema}.OPTIM_FILE_CATALOG where SERVER= ${SERVER}"),
		@NamedQuery(name = FileCatalogEntity.GET_REGISTERED_FILE_BY_SERVER_PATTERN_FILE_NAME_AND_PATH_PATTERN, sql = "select * from ${schema}.OPTIM_FILE_CATALOG where SERVER LIKE ${SERVER} AND FILE_NAME=${FILE_NAME} AND FILE_PATH LIKE ${FILE_PATH}")
		})
public class FileCatalogEntity extends AbstractDirectoryContentEntity<XMLDirectoryContent> {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2013";

	/**
	 * Table name for the entity
	 */
	public static final String TABLE_NAME = "OPTIM_FILE_CATALOG";
	
	public static final String GET_ALL_REGISTERED_FILES = "getAllRegisteredFiles";
	public static final String GET_REGISTERED_FILES_BY_ID= "getRegisteredFilesById";
	public static final String GET_REGISTERED_FILES_BY_SERVER= "getRegisteredFilesByServer";
	public static final String GET_JOIN_FILECONTENT_SERVICES= "getJoinOfFilesContentWithServices";
	public static final String GET_REGISTERED_FILES_BY_SERVER_FILE_NAME_AND_PATH= "getRegisteredFilesByServerFileNameAndPath";
	public static final String GET_REGISTERED_FILE_BY_SERVER_PATTERN_FILE_NAME_AND_PATH_PATTERN= "getRegisteredFileByServerPatternFileNameAndPath";

	// Primary key, kept in column FILE_GUID and the only column here flagged id = true.
	@Attribute(nullable = false)
	@Column(name = "FILE_GUID", trim = true, id = true)
	@PrimaryKey
	private String id;
	
	@Attribute(nullable = false)
	@Column(name = "FILE_TYPE")
	private String fileType;
	
	@Attribute(nullable = false)
	@Column(name = "FILE_TIME")
	private Date fileTime;

	@Attribute(nullable = false)
	@Column(name = "FILE_METADATATIME")
	private Date file_metadatatime;

	@Attribute(nullable = false)
	@Column(name = "FILE_NAME", trim = true)
	private String fileName;
	
	@Attribute(nullable = false)
	@Column(name = "FILE_PATH")
	private String filePath;
	
	@Attribute(nullable = false)

	@Column(name = "SERVER")
	private String server;
	
	// The two service fields, unlike every field above, leave out nullable = false and so take the
	// @Attribute default.
	@Attribute
	@Column(name = "SERVICE_ID")
	private String serviceId;
	
	@Attribute
	@Column(name = "SERVICE_INSTANCE_ID")
	private String serviceInstanceId;
	
	
	/**
	 * Default constructor
	 */
	public FileCatalogEntity() {
		// Fixes the content class to XMLDirectoryContent, the same type given as the type
		// argument.
		super(XMLDirectoryContent.class);
	}


	/**
	 * @return the fileGuid
	 */
	public String getId() {
		return id;
	}
	// The attribute name is "id", the field name, not the parameter's name or the FILE_GUID column
	// name.
	public void setId(String fileGuid) {
		this.setAttributeValue("id", fileGuid);
	}
	
	public String getFileType() {
		return fileType;
	}
	public void setFileType(String fileType) {
		this.setAttributeValue("fileType", fileType);
	}
	
	public Date getFileTime() {
		return fileTime;
	}
	public void setFileTime(Date fileTime) {
		this.setAttributeValue("fileTime", fileTime);
	}

	// The attribute name keeps the underscore of the field file_metadatatime; a camel-case
	// spelling would not match that field.
	public  void setFile_metadatatime (Date file_metadatatime) {
		this.setAttributeValue("file_metadatatime", file_metadatatime);
	}
	public Date getFile_metadatatime() {
		return file_metadatatime;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}
	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.setAttributeValue("fileName", fileName);
	}
	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}
	/**
	 * @param filePath the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.setAttributeValue("filePath", filePath);
	}
	/**
	 * @return the server
	 */
	public String getServer() {
		return server;
	}
	/**
	 * @param server the server to set
	 */
	public void setServer(String server) {
		this.setAttributeValue("server", server);
	}
	/**
	 * @return the serviceId
	 */
	public String getServiceId() {
		return serviceId;
	}
	/**
	 * @param serviceId the serviceId to set
	 */
	public void setServiceId(String serviceId) {
		this.setAttributeValue("serviceId", serviceId);
	}
	/**
	 * @return the serviceInstanceId
	 */
	public String getServiceInstanceId() {
		return serviceInstanceId;
	}
	/**
	 * @param serviceInstanceId the serviceInstanceId to set
	 */
	public void setServiceInstanceId(String serviceInstanceId) {
		this.setAttributeValue("serviceInstanceId", serviceInstanceId);
	}
	
}
