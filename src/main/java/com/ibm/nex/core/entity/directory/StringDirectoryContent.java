package com.ibm.nex.core.entity.directory;

import java.nio.charset.StandardCharsets;

/**
 * directory entity content implementation for string-based content
 * 
 *
 */
public class StringDirectoryContent extends AbstractDirectoryContent<String> {

	public final static String COPYRIGHT = "© Copyright IBM Corp. 2010";

	/**
	 * Constructor
	 * 
	 * @param content the content to associate
	 */
	public StringDirectoryContent(String content) {
		super(content, DirectoryContentType.STRING.getLiteral(), String.class);
	}

	/**
	 * Encodes as UTF-8, the charset the content is read back with. Null content throws
	 * NullPointerException.
	 */
	@Override
	public byte[] getRawContent() {
		return getContent().getBytes(StandardCharsets.UTF_8);
	}

}
