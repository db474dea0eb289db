package com.melvevan.dox.documentation;

public class LinkNode extends DocNode {

	/**
	 * Stays null until DoxDocumentation resolves the link. If it is still null afterwards, no
	 * entity matched.
	 */
	private EntityDocumentation entityDoc = null;
	private String linkText;
	
	public LinkNode(String link) {
		// If the link starts with 'T:' then the link refers to a type and the text needs
		// to be formated:
		if (link.startsWith("T:")) {
			
			// Only the last segment is kept: "T:Game.Player" gives "Player".
			String[] parts = link.replaceFirst("T:", "").split("\\.");
			linkText = parts[parts.length-1];
		} else {
			linkText = link;
		}
		// Braces become angle brackets so generic names compare as written: "List{T}" gives
		// "List<T>".
		linkText = linkText.replaceAll("\\{", "<").replaceAll("\\}", ">");
		System.out.println(linkText);
	}
	
	public String getLinkText() {
		return linkText;
	}
	
	public void setEntityDoc(EntityDocumentation entityDoc) {
		this.entityDoc = entityDoc;
	}
	
	public EntityDocumentation getResolvedEntity() {
		return entityDoc;
	}
}
