/*
 * Covers DoxCSParser's static signature helpers and how parseFileContents assigns members to
 * parents. The first two tests pin exact strings, while the last two check the full names and
 * nesting that result when classes, members and stray braces mix in one file.
 */
package com.melvevan.dox.parsing.csharp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melvevan.dox.documentation.DoxDocumentation;
import com.melvevan.dox.documentation.EntityDocumentation;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

public class DoxCSParserTest {

	@Test
	void shortenSignatureDropsParameterNamesDefaultsAndInitializers() {
		// Parameter names go and the comma and space between types stay; the trailing space is
		// kept as given.
		assertEquals("public void Move(int, int) ", DoxCSParser.shortenSignature("public void Move(int dx, int dy) "));
		// The default value "= 3" is dropped along with the name.
		assertEquals("public void Hit(Weapon, int)", DoxCSParser.shortenSignature("public void Hit(Weapon w, int damage = 3)"));
		// Everything after the parameter list, here the ": this(...)" chain and the brace, is
		// removed.
		assertEquals("public Player(string)", DoxCSParser.shortenSignature("public Player(string name) : this(name, 0) {"));
		// Without parentheses, the initializer and semicolon are cut off.
		assertEquals("public int Damage", DoxCSParser.shortenSignature("public int Damage = 5;"));
	}

	@Test
	void getSignatureParamsReturnsTheFirstParenthesisedPart() {
		// Returns the parenthesised part with its parentheses and nothing after it; with no
		// parentheses, it returns an empty string rather than null.
		assertEquals("(object a, string b)", DoxCSParser.getSignatureParams("public string MyMethod(object a, string b) "));
		assertEquals("", DoxCSParser.getSignatureParams("public string property"));
	}

	@Test
	void membersBelongToTheClassWhoseBodyHoldsThem() {
		// The "{" inside Count's comment is a trap: Start must still end up under World, not under
		// Inventory.
		String source = "namespace Game {\n"
				+ "    public class World {\n"
				+ "        /// <summary>Items held.</summary>\n"
				+ "        public class Inventory {\n"
				+ "            /// <summary>Counts items.</summary>\n"
				+ "            public int Count() {\n"
				+ "                // waits for the next {\n"
				+ "            }\n"
				+ "        }\n"
				+ "        /// <summary>Starts.</summary>\n"
				+ "        public void Start() {\n"
				+ "        }\n"
				+ "    }\n"
				+ "}\n";

		List<EntityDocumentation> docs = new DoxCSParser().parseFileContents(source);

		// Results come in source order, with full names joined by dots through every enclosing
		// class.
		assertEquals(List.of("Game.World", "Game.World.Inventory", "Game.World.Inventory.Count", "Game.World.Start"),
				docs.stream().map(EntityDocumentation::getFullName).collect(Collectors.toList()));
		// The class has no doc comment of its own, and takes none of a member's.
		assertEquals(0, docs.get(0).getDocumentation().getChildren().size());
	}

	@Test
	void membersFindTheirParentWhenItsSignatureHasParameters() {
		// The class declaration is not read as a signature, so the constructor becomes the parent.
		String source = "namespace Game {\n"
				+ "    /// <summary>A player.</summary>\n"
				+ "    public class Player : Actor, IMovable {\n"
				+ "        /// <summary>Creates a player.</summary>\n"
				+ "        public Player(string name, int level) {\n"
				+ "        }\n"
				+ "        /// <summary>Moves.</summary>\n"
				+ "        public void Move(int dx) {\n"
				+ "        }\n"
				+ "    }\n"
				+ "}\n";

		// The parent links become a tree only inside DoxDocumentation, so the raw parse result
		// alone would not show the nesting.
		DoxDocumentation docs = new DoxDocumentation(new DoxCSParser().parseFileContents(source));

		List<EntityDocumentation> roots = docs.getRootDocs();
		// A single root comes out, and Move is its only child even though two members follow the
		// class.
		assertEquals(1, roots.size());
		assertEquals(List.of("Move"), roots.get(0).getChildren().stream()
				.map(EntityDocumentation::getName).collect(Collectors.toList()));
	}
}
