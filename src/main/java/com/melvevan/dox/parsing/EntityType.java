/*
 * Kinds of code entities the parsers tell apart. toString maps each one to a lower-case,
 * space-separated label, with ENUM written as "enumeration" instead of its constant name.
 */
package com.melvevan.dox.parsing;

public enum EntityType {

	CLASS, STRUCT, ENUM, INSTANCE_PROPERTY, STATIC_PROPERTY, CONSTRUCTOR, INSTANCE_METHOD, STATIC_METHOD;
	
	@Override
	public String toString() {
		switch (this) {
			case CLASS:
				return "class";
			case STRUCT:
				return "struct";
			case ENUM:
				return "enumeration";
			case INSTANCE_PROPERTY:
				return "instance property";
			case INSTANCE_METHOD:
				return "instance method";
			case CONSTRUCTOR:
				return "constructor";
			case STATIC_PROPERTY:
				return "static property";
			case STATIC_METHOD:
				return "static method";
			default:
				return "";
		}
	}
}
