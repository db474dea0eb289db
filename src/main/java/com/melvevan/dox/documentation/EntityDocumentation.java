/*
 * Holds one entity's documentation tree with its dotted full name and signature. Parent and
 * children start empty and are filled in after construction through setParent and addChild;
 * parentID, "" by default, is only the key used to find the parent. getID joins the full name with
 * the shortened signature to form the key that identifies an entity.
 */
package com.melvevan.dox.documentation;

import com.melvevan.dox.parsing.Entity;
import com.melvevan.dox.parsing.csharp.DoxCSParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Class with documentation, which documents a single Entity.
 * 
 */
public class EntityDocumentation {

	private String parentID = "";
	private EntityDocumentation parent;
	private List<EntityDocumentation> children = new ArrayList<EntityDocumentation>();
	private String name;
	private String signature;
	private DocNode docRoot;
	private Entity entity;
	
	public EntityDocumentation(Entity entity, String name, String signature, DocNode root, String parentID) {
		this(entity, name, signature, root);
		this.parentID = parentID;
	}
	
	public EntityDocumentation(Entity entity, String name, String signature, DocNode root) {
		this.entity = entity;
		this.name = name;
		this.signature = signature;
		docRoot = root;
	}
	
	public String getName() {
		
		// Returns the last dotted segment, so "A.B.Foo" gives "Foo" and a name without dots is
		// returned whole.
		String[] parts = name.split("\\.");
		return parts[parts.length-1];
		
	}
	
	public String getNamespace() {
		
		int i = name.lastIndexOf('.');
		// Requiring i > 0 means a name with no dot, or one starting with a dot, has namespace "".
		if (i > 0) {
			return name.substring(0, i);
		}
		return "";
	}
	
	/**
	 * Returns the namespace of the top most parent, 
	 * or the own namespace if there is no parent.
	 */
	public String getBaseNamespace() {
		// Walks up to the topmost parent, so the result changes once setParent has been called.
		if (parent != null) {
			return parent.getBaseNamespace();
		} else {
			
			return getNamespace();
		}
	}
	
	public String getID() {
		return getID(name, getShortenedSignature());
	}
	
	public static String getID(String name, String signature) {
		// Runs of whitespace become underscores, so "N.C" with "Foo(int a)" gives
		// "N.C.Foo(int_a)".
		return String.format("%s.%s", name, signature).replaceAll("\\s+", "_");
	}
	
	public String getParentID() {
		return parentID;
	}
	
	public EntityDocumentation getParent() {
		return parent;
	}
	
	public void setParent(EntityDocumentation doc) {
		parent = doc;
	}
	
	public void addChild(EntityDocumentation doc) {
		children.add(doc);
	}
	
	public List<EntityDocumentation> getChildren() {
		return children;
	}
	
	public String getFullName() {
		return name;
	}
	
	public String getSignature() {
		return signature;
	}
	
	public String getShortenedSignature() {
		return DoxCSParser.shortenSignature(signature);
	}
	
	public String getSignatureParams() {
		return DoxCSParser.getSignatureParams(getShortenedSignature());
	}
	
	public String getNameWithParams() {
		return getFullName() + getSignatureParams();
	}
	
	public DocNode getDocumentation() {
		return docRoot;
	}
	
	public Entity getEntity() {
		return entity;
	}
}
