/*
 * Base of the documentation tree: each node owns a mutable child list, and addChild returns this
 * so calls chain.
 */
package com.melvevan.dox.documentation;

import java.util.ArrayList;
import java.util.List;

public abstract class DocNode {

	private List<DocNode> children;
	
	public DocNode() {
		children = new ArrayList<DocNode>();
	}
	
	public DocNode addChild(DocNode node) {
		children.add(node);
		return this;
	}
	
	public List<DocNode> getChildren() {
		return children;
	}
}
