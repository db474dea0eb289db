package com.melvevan.dox.documentation;

/**
 * The documentation after all other elements of a method or class documentation.
 *
 */
public class RemarksNode extends DocNode {
	
}
