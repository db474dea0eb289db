/*
 * Documentation node carrying a text string that is fixed at construction.
 */
package com.melvevan.dox.documentation;

public class PlaintextNode extends DocNode {

	private String contents;
	
	public PlaintextNode(String contents) {
		this.contents = contents;
	}
	
	public String getContents() {
		return contents;
	}
}
