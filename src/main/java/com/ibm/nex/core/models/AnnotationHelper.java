package com.ibm.nex.core.models;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * Helpers for the annotations of model elements.
 */
public class AnnotationHelper {

	/**
	 * Source of the annotation that holds the details
	 */
	private static final String SOURCE = "com.ibm.nex.core.models";

	/**
	 * Put a detail into the element's annotation, creating the annotation when it is missing. A
	 * detail with the same key is replaced.
	 * 
	 * @param element the model element
	 * @param key the key of the detail
	 * @param value the value of the detail
	 */
	public static void addAnnotation(EModelElement element, String key, String value) {
		EAnnotation annotation = element.getEAnnotation(SOURCE);
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(SOURCE);
			element.getEAnnotations().add(annotation);
		}
		annotation.getDetails().put(key, value);
	}
}
