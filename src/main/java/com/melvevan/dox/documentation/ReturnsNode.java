package com.melvevan.dox.documentation;

/**
 * Return value description.
 *
 */
public class ReturnsNode extends DocNode {
	
}
