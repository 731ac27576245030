/*
 * Holds JSON directory content as raw bytes tagged with the JSON content-type literal; the stream
 * constructor reads the whole stream into a byte array first.
 */
package com.ibm.nex.core.entity.directory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class JSONDirectoryContent extends ByteArrayDirectoryContent {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2010";

	public JSONDirectoryContent(byte[] byteArray) {
		super(byteArray, DirectoryContentType.JSON.getLiteral());
	}

	public JSONDirectoryContent(InputStream inputStream) throws IOException {
		this(IOUtils.toByteArray(inputStream));
	}

}
