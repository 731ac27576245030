package com.ibm.nex.core.entity.directory;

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
	 * Encodes with the platform default charset, not UTF-8. Null content throws
	 * NullPointerException.
	 */
	@Override
	public byte[] getRawContent() {
		String content = getContent();
		byte [] rawContent = content.getBytes();
		return rawContent;
	}

}
