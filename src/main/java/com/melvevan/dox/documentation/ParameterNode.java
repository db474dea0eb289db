package com.melvevan.dox.documentation;

/**
 * Represents Parameter descriptions and the parameter name.
 *
 */
public class ParameterNode extends DocNode {

	/**
	 * Name of the parameter.
	 */
	private PlaintextNode name;
	
	/**
	 * Wraps the plain name, so both constructors store a PlaintextNode.
	 */
	public ParameterNode(String name) {
		this.name = new PlaintextNode(name);
	}
	
	public ParameterNode(PlaintextNode name) {
		this.name = name;
	}
	
	public PlaintextNode getName() {
		return name;
	}
}
