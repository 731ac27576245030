package com.ibm.nex.core.entity.directory;

/**
 * The types of directory content, each with the literal stored in the CONTENT_TYPE column.
 */
public enum DirectoryContentType {

	JSON("JSON"), XML("XML"), STRING("STRING"), SQLOBJECT("SQLOBJECT"), BYTE_ARRAY("BYTEARRAY");

	private String literal;

	private DirectoryContentType(String literal) {
		this.literal = literal;
	}

	/**
	 * Get the literal of the content type
	 * 
	 * @return the literal
	 */
	public String getLiteral() {
		return literal;
	}
}
