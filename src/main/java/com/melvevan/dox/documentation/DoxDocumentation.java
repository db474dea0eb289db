package com.melvevan.dox.documentation;

import com.melvevan.dox.parsing.EntityType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Central class containing all parsed entity documentation.
 * 
 *
 */
public class DoxDocumentation {

	private Map<String, EntityDocumentation> entityDocs;
	
	/**
	 * Creates a DoxDocumentation object from a given EntityDocumentation List.
	 * 
	 * @param entityDocsArray EntityDocumentation objects with unique ids
	 */
	public DoxDocumentation(List<EntityDocumentation> entityDocsArray) {
		
		entityDocs = new HashMap<String, EntityDocumentation>();
		System.out.println("EntityDocumentation objects:");
		for (EntityDocumentation doc : entityDocsArray) {
			System.out.println(String.format("id: %s\n", doc.getID()));
		}
		for (EntityDocumentation doc : entityDocsArray) {
			
			String id = doc.getID();
			if (entityDocs.containsKey(id)) {
				throw new IllegalArgumentException(String.format("Two entities have the same id: %s", id));
			}
			entityDocs.put(id, doc);
			System.out.println(doc.getSignature());
		}
		
		// Resolve parent child relationships and links:
		for (EntityDocumentation doc : entityDocsArray) {
			resolveParentChild(doc);
			// Called after this doc's parent is set. The topmost namespace is reached only when
			// the ancestors were linked earlier in the list.
			resolveLinks(doc.getBaseNamespace(), doc.getDocumentation());
		}
	}
	
	/**
	 * Returns a List of all EntityDocumentations, which are contained in this object.
	 */
	public List<EntityDocumentation> getDocs() {
		return new ArrayList<EntityDocumentation>(entityDocs.values());
	}
	
	/**
	 * Returns a List of all EntityDocumentation objects, which don't have a parent.
	 * 
	 * @return List<EntityDocumentation>
	 */
	public List<EntityDocumentation> getRootDocs() {
		
		List<EntityDocumentation> rootDocs = new ArrayList<EntityDocumentation>();
		
		for (EntityDocumentation doc : entityDocs.values()) {
			if (doc.getParentID().equals("") && doc.getParent() == null) {
				rootDocs.add(doc);
			}
		}
		
		return rootDocs;
	}

	private void resolveParentChild(EntityDocumentation doc) {
		
		String parentID = doc.getParentID();
		if (!parentID.equals("")) {
			EntityDocumentation parent = entityDocs.get(parentID);
			parent.addChild(doc);
			doc.setParent(parent);
		}
		
	}

	/**
	 * Resolve links, so that each LinkNode in the tree references
	 * the EntityDocumentation its link text resolves to.
	 * @param namespace Namespace used to resolve relative names
	 * @param node Root of the documentation tree
	 */
	private void resolveLinks(String namespace, DocNode node) {
		
		// SeeAlsoNode extends LinkNode, so the cast holds for both. An unresolved link keeps a
		// null entity and is only printed.
		if (node instanceof LinkNode || node instanceof SeeAlsoNode) {

			LinkNode linkNode = (LinkNode) node;
			EntityDocumentation referenced = findDocWithName(namespace, linkNode.getLinkText());
			if (referenced != null) {
				linkNode.setEntityDoc(referenced);
			} else {
				System.out.println(String.format("Referenced entity missing!: %s %s", namespace, linkNode.getLinkText()));
			}
			
		}
		
		for (DocNode child : node.getChildren()) {
			resolveLinks(namespace, child);
		}
	}
	
	/**
	 * If name == fullName returns the matching EntityDocumentation.
	 * Else if exactly one fullName ends with "." + name that EntityDocumentation is returned.
	 * Else the name is prefixed with the namespace and looked up again.
	 * Returns null if nothing matches.
	 */
	private EntityDocumentation findDocWithName(String namespace, String name) {
		
		System.out.println("");
		System.out.println(String.format("findDocWithName(%s, %s)", namespace, name));
		
		int matchedNameCount = 0;
		EntityDocumentation lastMatchedDoc = null;
		for (EntityDocumentation doc : entityDocs.values()) {
			
			if (doc.getFullName().equals(name)) {
				return doc;
			} else if (doc.getFullName().endsWith("." + name)) {
				matchedNameCount++;
				lastMatchedDoc = doc;
			}
		}
		if (matchedNameCount == 1 && lastMatchedDoc != null) {
			return lastMatchedDoc;
		}
		if (matchedNameCount > 1) {
			System.out.println("Ambiguous name in link.");
		}
		if (!namespace.equals("")) {
			
			String fullName = String.format("%s.%s", namespace, name);
			System.out.println("Full name: " + fullName);
			// Preferred search:
			for (EntityDocumentation doc : entityDocs.values()) {
				if (doc.getNameWithParams().equals(fullName)) {
					return doc;
				}
			}
			
			for (EntityDocumentation doc : entityDocs.values()) {
				if (doc.getFullName().equals(fullName)) {
					return doc;
				}
			}
		}
		
		System.out.println("Could not resolve the given arguments to an entity.");
		return null;
	}
	
	public List<EntityDocumentation> getEntitiesDocsOfType(EntityType type) {
		
		List<EntityDocumentation> result = new ArrayList<EntityDocumentation>();
		
		for (EntityDocumentation doc : entityDocs.values()) {
			if (doc.getEntity().getType().equals(type)) {
				result.add(doc);
			}
		}
		
		return result;
	}
}
