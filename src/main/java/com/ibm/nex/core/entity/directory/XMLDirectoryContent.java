/*
 * Holds XML directory content as raw bytes tagged with the XML content-type literal.
 */
package com.ibm.nex.core.entity.directory;

public class XMLDirectoryContent extends ByteArrayDirectoryContent {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2013";

	public XMLDirectoryContent(byte[] byteArray) {
		super(byteArray, DirectoryContentType.XML.getLiteral());
	}

}
