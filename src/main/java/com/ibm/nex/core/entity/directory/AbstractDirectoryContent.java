package com.ibm.nex.core.entity.directory;

/**
 * Base of the directory content types: a content value tagged with the literal of its content
 * type.
 * 
 * @param <T> the type of the content value
 */
public abstract class AbstractDirectoryContent<T> {

	private T content;

	private String contentType;

	/**
	 * The class of the content value
	 */
	protected Class<?> contentClass;

	/**
	 * Constructor
	 * 
	 * @param content the content
	 * @param contentType the literal of the content type
	 * @param contentClass the class of the content
	 */
	public AbstractDirectoryContent(T content, String contentType, Class<?> contentClass) {
		this.content = content;
		this.contentType = contentType;
		this.contentClass = contentClass;
	}

	/**
	 * Get the content
	 * 
	 * @return the content
	 */
	public T getContent() {
		return content;
	}

	/**
	 * Set the content
	 * 
	 * @param content the content
	 */
	public void setContent(T content) {
		this.content = content;
	}

	/**
	 * Get the content type
	 * 
	 * @return the literal of the content type
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * Get the content as bytes, as they are stored
	 * 
	 * @return the raw content
	 */
	public abstract byte[] getRawContent();
}
