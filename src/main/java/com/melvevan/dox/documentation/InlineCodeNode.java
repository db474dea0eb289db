package com.melvevan.dox.documentation;

/**
 * Represents inline <code></code> tags inside a block element.
 *
 */
public class InlineCodeNode extends DocNode {
	
}
