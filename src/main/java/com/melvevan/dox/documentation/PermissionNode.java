/*
 * Permission entry whose member reference is a LinkNode given at construction.
 */
package com.melvevan.dox.documentation;

/**
 * Required Permission
 *
 */
public class PermissionNode extends DocNode {

	private LinkNode memberLink;
	
	public PermissionNode(LinkNode linkNode) {
		this.memberLink = linkNode;
	}
	
	public LinkNode getMemberLink() {
		return memberLink;
	}
}
