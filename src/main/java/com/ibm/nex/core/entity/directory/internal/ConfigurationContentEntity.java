/*
 * Binds AbstractContentEntity to the configuration content table named by TABLE_NAME. Every column
 * and accessor is inherited, and this class only supplies the five named queries whose keys
 * AbstractContentEntity defines.
 */
package com.ibm.nex.core.entity.directory.internal;

import com.ibm.nex.core.entity.Entity;
import com.ibm.nex.core.entity.persistence.NamedQueries;
import com.ibm.nex.core.entity.persistence.NamedQuery;
import com.ibm.nex.core.entity.persistence.Table;

@Entity(name = "ConfigurationContentEntity")
@Table(name = ConfigurationContentEntity.TABLE_NAME)
@NamedQueries({
		// getById takes the id as its one ? parameter and is the query the inherited
		// get...DirectoryContent methods run through queryEntity. getByType takes a content type.
		// getMultipleById leaves ${inblock} for the caller's id list, and every query leaves
		// ${schema} for the entity manager to fill.
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_BY_ID, sql = "select * from  ${schema}.OPTIM_CONFIG_CONTENT where ID = ?"),
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_COUNT, sql = "select count(*) from ${schema}.OPTIM_CONFIG_CONTENT"),
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_ALL, sql = "select * from ${schema}.OPTIM_CONFIG_CONTENT"),
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_BY_TYPE, sql = "select * from ${schema}.OPTIM_CONFIG_CONTENT where CONTENT_TYPE= ?"),
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_MULTIPLE_BY_ID, sql = "select * from ${schema}.OPTIM_CONFIG_CONTENT where ID IN (${inblock})") })
public class ConfigurationContentEntity extends AbstractContentEntity {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2010" + " " + "© Copyright UNICOM® Systems, Inc. 2018";

	/**
	 * Table name for the entity
	 */
	public static final String TABLE_NAME = "OPTIM_CONFIG_CONTENT";
}
