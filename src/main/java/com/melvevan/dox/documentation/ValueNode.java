package com.melvevan.dox.documentation;

/**
 * Contains documentation for the value of the given property or enum value.
 *
 */
public class ValueNode extends DocNode {
}
