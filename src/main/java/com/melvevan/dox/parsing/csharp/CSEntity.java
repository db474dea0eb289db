/*
 * Node of the parsed C# entity tree, holding the raw documentation text, signature and name
 * alongside the contents kept by Entity. Parent links set by addChild let getFullName build a
 * dotted name up the chain.
 */
package com.melvevan.dox.parsing.csharp;

import com.melvevan.dox.parsing.Entity;
import com.melvevan.dox.parsing.EntityType;

import java.util.ArrayList;
import java.util.List;

public class CSEntity extends Entity {
	
	private String namespace = "";
	
	private String documentationSource;
	private String signature;
	private String name;
	
	private CSEntity parent;
	private List<CSEntity> children;
	
	public CSEntity(EntityType type, String documentation, String signature, String name, String contents) {
		super(contents);
		this.documentationSource = documentation;
		this.signature = signature;
		this.name = name;
		this.type = type;
	}

	/**
	 * Walks up the parents, and only the root's namespace is used. With namespace "App", class
	 * "Foo" and child method "Bar", Bar yields "App.Foo.Bar"; with the default empty namespace it
	 * yields "Foo.Bar".
	 */
	public String getFullName() {
		if (parent != null) {
			String parentName = parent.getFullName();
			if (parentName != "") {
				return String.format("%s.%s", parentName, this.name);
			} else {
				return this.name;
			}
		} else {
			if (namespace != "") {
				return String.format("%s.%s", namespace, this.name);
			} else {
				return this.name;
			}
		}
	}
	
	public String getNamespace() { return namespace; }
	
	public void setNamespace(String namespace) { this.namespace = namespace; }
	
	public String getDocumentationSource() { return documentationSource; }
	
	public String getSignature() { return signature; }
	
	public String getName() { return name; }
	
	public CSEntity getParent() { return parent; }
	
	/**
	 * An entity that already has a parent is ignored, so it keeps its first parent and is never
	 * listed under two entities.
	 */
	public void addChild(CSEntity entity) {
		if (entity.parent != null) return;
		
		if (children == null) { children = new ArrayList<CSEntity>(); }
		
		children.add(entity);
		entity.parent = this;
	}
}
