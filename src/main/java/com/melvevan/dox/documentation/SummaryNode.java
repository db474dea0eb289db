package com.melvevan.dox.documentation;

/**
 * Represents <summary></summary> documentation tags.
 *
 */
public class SummaryNode extends DocNode {
	
}
