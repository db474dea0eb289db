/*
 * Marker subclass of DocNode that adds no fields or behaviour.
 */
package com.melvevan.dox.documentation;

public class PropertyNode extends DocNode {
}
