/*
 * Binds AbstractContentEntity to the transaction content table named by TABLE_NAME.
 * FileCatalogEntity names this same table in its @ContentTable. All columns and accessors are
 * inherited.
 */
package com.ibm.nex.core.entity.directory.internal;

import com.ibm.nex.core.entity.Entity;
import com.ibm.nex.core.entity.persistence.NamedQueries;
import com.ibm.nex.core.entity.persistence.NamedQuery;
import com.ibm.nex.core.entity.persistence.Table;

@Entity(name = "TransactionContentEntity")
@Table(name = TransactionContentEntity.TABLE_NAME)
@NamedQueries({
		// Same five query keys as the configuration and definition tables. getById binds one ?
		// parameter and is the query the inherited get...DirectoryContent methods run with
		// getId(). getByType binds a content type. ${inblock} and ${schema} are placeholders for
		// the id list and the schema.
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_BY_ID, sql = "select * from ${schema}.OPTIM_TRANSACTION_CONTENT where ID = ?"),
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_COUNT, sql = "select count(*) from ${schema}.OPTIM_TRANSACTION_CONTENT"),
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_ALL, sql = "select * from ${schema}.OPTIM_TRANSACTION_CONTENT"),
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_BY_TYPE, sql = "select * from ${schema}.OPTIM_TRANSACTION_CONTENT where CONTENT_TYPE= ?"),
		@NamedQuery(name = AbstractContentEntity.CONTENT_GET_MULTIPLE_BY_ID, sql = "select * from ${schema}.OPTIM_TRANSACTION_CONTENT where ID IN (${inblock})") })
public class TransactionContentEntity extends AbstractContentEntity {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2010" + " " + "© Copyright UNICOM® Systems, Inc. 2017";

	/**
	 * Table name for the entity
	 */
	public static final String TABLE_NAME = "OPTIM_TRANSACTION_CONTENT";
}
