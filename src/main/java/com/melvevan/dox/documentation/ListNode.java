/*
 * Builds a list whose items are ContainerNode children, each holding a term and a description
 * PlaintextNode. Header pairs go into a separate, lazily created container.
 */
package com.melvevan.dox.documentation;

public class ListNode extends DocNode {

	private ContainerNode listHeader;
	
	public ListNode addToHeader(String term, String description) {
		
		if (listHeader == null) {
			listHeader = new ContainerNode();
		}
		// Every header pair goes into one container, so its children alternate term, description.
		listHeader.addChild(new PlaintextNode(term)).addChild(new PlaintextNode(description));
		return this;
	}
	
	public ListNode addItem(String term, String description) {
		
		DocNode item = new ContainerNode()
			.addChild(new PlaintextNode(term))
			.addChild(new PlaintextNode(description));
		// addChild returns this, which is this ListNode.
		return (ListNode) addChild(item);
	}
}
