package com.melvevan.dox.documentation;

/**
 * Represents 'paramref' tags inside a block element.
 *
 */
public class ParamRefNode extends DocNode {

	private ParameterNode parameterNode;
	
	/**
	 * Keeps a reference to the ParameterNode, so the reference and the parameter share one node.
	 */
	public ParamRefNode(ParameterNode parameterNode) {
		this.parameterNode = parameterNode;
	}
	
	public ParameterNode getParameterNode() {
		return parameterNode;
	}
}
