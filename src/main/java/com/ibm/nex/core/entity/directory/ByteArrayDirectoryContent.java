package com.ibm.nex.core.entity.directory;

/**
 * Directory content held as a byte array.
 */
public class ByteArrayDirectoryContent extends AbstractDirectoryContent<byte[]> {

	/**
	 * Constructor
	 * 
	 * @param byteArray the content
	 */
	public ByteArrayDirectoryContent(byte[] byteArray) {
		this(byteArray, DirectoryContentType.BYTE_ARRAY.getLiteral());
	}

	/**
	 * Constructor for byte content of another content type
	 * 
	 * @param byteArray the content
	 * @param contentType the literal of the content type
	 */
	public ByteArrayDirectoryContent(byte[] byteArray, String contentType) {
		super(byteArray, contentType, byte[].class);
	}

	/**
	 * The raw content is the array itself.
	 */
	@Override
	public byte[] getRawContent() {
		return getContent();
	}
}
