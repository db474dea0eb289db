package com.melvevan.dox.documentation;

/**
 * Represents a code example which should be shown alongside with
 *  a description.
 *
 */
public class ExampleNode extends DocNode {

}
