/*
 * LinkNode subtype; its link text is built by LinkNode's constructor.
 */
package com.melvevan.dox.documentation;

public class SeeAlsoNode extends LinkNode {

	public SeeAlsoNode(String link) {
		super(link);
	}
}
