/*
 * Checks which entity kind CSEntityTypeParser.parse reads from a single declaration line,
 * including lines with a base-class list, generic return types, override and a static field with
 * an initializer. Also checks that a line matching no kind throws.
 */
package com.melvevan.dox.parsing.csharp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.melvevan.dox.parsing.EntityType;

import org.junit.jupiter.api.Test;

public class CSEntityTypeParserTest {

	@Test
	void readsTheTypeOfEachKindOfSignature() {
		assertEquals(EntityType.CLASS, CSEntityTypeParser.parse("    public class Player : Actor {"));
		assertEquals(EntityType.STRUCT, CSEntityTypeParser.parse("    public struct Point {"));
		assertEquals(EntityType.ENUM, CSEntityTypeParser.parse("    public enum Color {"));
		// Static with an initializer and no parentheses counts as a property, not a method.
		assertEquals(EntityType.STATIC_PROPERTY, CSEntityTypeParser.parse("    public static int Count = 0;"));
		// A name directly followed by parameters, with no return type, is read as a constructor.
		assertEquals(EntityType.CONSTRUCTOR, CSEntityTypeParser.parse("    public Player(string name) {"));
		assertEquals(EntityType.STATIC_METHOD, CSEntityTypeParser.parse("    public static int Count(string filter) {"));
		assertEquals(EntityType.INSTANCE_METHOD, CSEntityTypeParser.parse("    public void Move(int dx) {"));
		// Neither the generic return type nor override changes the instance-method result.
		assertEquals(EntityType.INSTANCE_METHOD, CSEntityTypeParser.parse("    public override List<int> Items(int n) {"));
		assertEquals(EntityType.STATIC_METHOD, CSEntityTypeParser.parse("    public static List<int> All() {"));
		// No parentheses and no initializer: read as a property.
		assertEquals(EntityType.INSTANCE_PROPERTY, CSEntityTypeParser.parse("    public string Name {"));
	}

	@Test
	void throwsWhenNoTypeMatches() {
		// Only IllegalArgumentException is expected; the result is never null.
		assertThrows(IllegalArgumentException.class, () -> CSEntityTypeParser.parse("namespace Game"));
	}
}
