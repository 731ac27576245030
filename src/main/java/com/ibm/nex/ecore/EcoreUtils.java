package com.ibm.nex.ecore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Helpers for EMF models.
 */
public class EcoreUtils {

	/**
	 * Save a model as XMI. A copy is saved, so the object stays in its own container.
	 * 
	 * @param object the root of the model
	 * @return the XMI, encoded in UTF-8
	 * @throws IOException if the model cannot be saved
	 */
	public static byte[] saveModel(EObject object) throws IOException {
		Resource resource = new XMIResourceImpl(URI.createURI("model.xmi"));
		resource.getContents().add(EcoreUtil.copy(object));
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		resource.save(outputStream, Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8"));
		return outputStream.toByteArray();
	}
}
