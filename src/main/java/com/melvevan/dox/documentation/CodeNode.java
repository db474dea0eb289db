package com.melvevan.dox.documentation;

/**
 * Represents <code></code> tags and its contents which should be displayed as a block element.
 *
 */
public class CodeNode extends DocNode {



}
