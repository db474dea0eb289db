package com.melvevan.dox.documentation;

public class ExceptionNode extends DocNode {

	/**
	 * Name of the exception and also the cref attribute.
	 */
	private String name;
	
	/**
	 * The name is stored as given. Unlike LinkNode, no "T:" prefix is removed.
	 */
	public ExceptionNode(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
