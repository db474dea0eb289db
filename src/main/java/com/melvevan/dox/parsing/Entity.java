/*
 * Holds an entity's raw source contents and its EntityType, which stays null until setType or a
 * subclass assigns it.
 */
package com.melvevan.dox.parsing;

public abstract class Entity {

	protected String contents;

	protected EntityType type;

	public Entity(String contents) {
		this.contents = contents;
	}

	public String getContents() {
		return contents;
	}

	public void setType(EntityType type) {
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}
}
