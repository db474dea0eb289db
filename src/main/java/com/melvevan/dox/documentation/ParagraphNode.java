package com.melvevan.dox.documentation;

/**
 * Represents a paragraph and its contents for HTML output.
 *
 */
public class ParagraphNode extends DocNode {
	
}
