/*
 * Tree node holding a piece of source text. addChild creates the child list on first use and links
 * the child back to this block, so getChildren returns null until a child is added.
 */
package com.melvevan.dox.parsing;

import java.util.ArrayList;
import java.util.List;

public class EntityBlock {
	
	private List<EntityBlock> children;
	private EntityBlock parent;
	private String contents = "";
	
	public EntityBlock(String content) {
		this.contents = content;
	}

	public void addChild(EntityBlock block) {
		if (children == null) { children = new ArrayList<EntityBlock>(); }
		children.add(block);
		block.parent = this;
	}
	
	public String getContents() {
		return contents;
	}
	
	public List<EntityBlock> getChildren() {
		return children;
	}
	
	public EntityBlock getParent() {
		return parent;
	}

}
