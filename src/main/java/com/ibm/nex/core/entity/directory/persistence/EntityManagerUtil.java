package com.ibm.nex.core.entity.directory.persistence;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.schema.SQLObject;
import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaPackage;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Helpers for the content that the entity managers read.
 */
public class EntityManagerUtil {

	static {
		// Initializing the schema package registers every package of the SQL model, so that the
		// XMI can be read outside OSGi too.
		SQLSchemaPackage.eINSTANCE.eClass();
	}

	/**
	 * Read SQL model objects from XMI.
	 * 
	 * @param content the XMI
	 * @return the SQL objects at the root of the XMI
	 * @throws IOException if the XMI cannot be read
	 */
	public static List<SQLObject> stringToSQLObjects(String content) throws IOException {
		Resource resource = new XMIResourceImpl(URI.createURI("content.xmi"));
		resource.load(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), null);
		List<SQLObject> sqlObjects = new ArrayList<SQLObject>();
		for (EObject object : resource.getContents()) {
			if (object instanceof SQLObject) {
				sqlObjects.add((SQLObject) object);
			}
		}
		return sqlObjects;
	}
}
