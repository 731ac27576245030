package com.ibm.nex.core.entity.directory;

import com.ibm.nex.core.entity.directory.persistence.PersistenceIdAnnotation;
import com.ibm.nex.core.models.AnnotationHelper;
import com.ibm.nex.ecore.EcoreUtils;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.eclipse.datatools.modelbase.sql.schema.SQLObject;

/**
 * Directory content implementation which uses an object that implements <code>org.eclipse.datatools.modelbase.sql.schema.SQLObject</code>
 * 
 * Content is stored and typed as SQLObject, whatever S is.
 * 
 * @param <S> The type of object which implements <code>org.eclipse.datatools.modelbase.sql.schema.SQLObject</code>
 * 
 */
public class SQLObjectDirectoryContent<S extends SQLObject> extends AbstractDirectoryContent<SQLObject> implements PersistenceIdAnnotation {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2010";

	/**
	 * An annotation that can be used to hold the persistence id of the content record
	 */
	private String persistenceId = null;
	
	/**
	 * Construct an empty sqlobject directory content set
	 */
	public SQLObjectDirectoryContent() {
		// Starts with null content. getRawContent needs setContent to be called first.
		super(null, DirectoryContentType.SQLOBJECT.getLiteral(), SQLObject.class);
	}

	/**
	 * Construct a sqlobject directory content set
	 * 
	 * @param content the content
	 */
	public SQLObjectDirectoryContent(S content) {
		super(content, DirectoryContentType.SQLOBJECT.getLiteral(), SQLObject.class);
	}
	
	/**
	 * Intended for use by subclasses wanting to override decendent class
	 * 
	 * @param content the content
	 * @param contentType the content type (which may be an extension to the enumeration)
	 * @param contentClass the definition of the class of content
	 */
	protected SQLObjectDirectoryContent(S content, String contentType, Class contentClass) {
		super(content, contentType, contentClass);
	}

	/**
	 * Serializes the content model. A persistence id that is set is written into the model itself
	 * as a PERSISTENCE_ID annotation before saving, so the saved bytes carry it.
	 * A save failure throws UncheckedIOException.
	 */
	@Override
	public byte[] getRawContent() {
		try {
			SQLObject sqlObject = getContent();
			if (persistenceId != null) {
				AnnotationHelper.addAnnotation(sqlObject, "PERSISTENCE_ID", persistenceId);
			}
			return EcoreUtils.saveModel(sqlObject);
		} catch (IOException e) {
			// A save failure is passed on, so no empty content is stored in its place.
			throw new UncheckedIOException(e);
		}
	}

	/* 
	 * @see com.ibm.nex.core.entity.directory.persistence.PersistenceIdAnnotation#setPersistenceId(java.lang.String)
	 */
	@Override
	public void setPersistenceId(String id) {
		persistenceId = id;
	}
	
	/* 
	 * @see com.ibm.nex.core.entity.directory.persistence.PersistenceIdAnnotation#getPersistenceId()
	 */
	@Override
	public String getPersistenceId() {
		return persistenceId;
	}

}
