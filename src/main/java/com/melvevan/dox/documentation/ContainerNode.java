package com.melvevan.dox.documentation;

/**
 * A logical grouping of DocNode sub trees, which doesn't associate with any html tag or attributes.
 *
 */
public class ContainerNode extends DocNode {
}
