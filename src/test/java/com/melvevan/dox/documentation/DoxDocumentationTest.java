/*
 * Builds a DoxDocumentation from entities parsed out of one-class C# snippets and checks two
 * things its constructor does: rejecting duplicate ids and resolving links.
 */
package com.melvevan.dox.documentation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.melvevan.dox.parsing.csharp.DoxCSParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class DoxDocumentationTest {

	/**
	 * Wraps one documented, empty class in a namespace, so each call yields that class's entities.
	 */
	private static List<EntityDocumentation> parse(String namespace, String name, String summary) {
		return new DoxCSParser().parseFileContents("namespace " + namespace + " {\n"
				+ "    /// <summary>" + summary + "</summary>\n"
				+ "    public class " + name + " {\n"
				+ "    }\n"
				+ "}\n");
	}

	@Test
	void rejectsTwoEntitiesWithTheSameId() {
		List<EntityDocumentation> docs = new ArrayList<EntityDocumentation>(parse("Game", "Player", "One."));
		docs.addAll(parse("Game", "Player", "Two."));

		// Same namespace and class name twice gives the same id, even though the summaries differ.
		assertThrows(IllegalArgumentException.class, () -> new DoxDocumentation(docs));
	}

	@Test
	void resolvesAnAmbiguousLinkThroughTheLinkingEntitysNamespace() {
		List<EntityDocumentation> docs = new ArrayList<EntityDocumentation>(parse("Tools", "Player", "A tool."));
		docs.addAll(parse("Game", "Player", "A player."));
		List<EntityDocumentation> weapon = parse("Game", "Weapon", "Held by <see cref=\"Player\"/>, not <see cref=\"Nothing\"/>.");
		docs.addAll(weapon);

		new DoxDocumentation(docs);

		// The test takes child 1 of the documentation as the summary. Its parts run "Held by ",
		// link, ", not ", link, so the links sit at indexes 1 and 3.
		List<DocNode> summary = weapon.get(0).getDocumentation().getChildren().get(1).getChildren();
		assertEquals("Game.Player", ((LinkNode) summary.get(1)).getResolvedEntity().getFullName());
		assertNull(((LinkNode) summary.get(3)).getResolvedEntity());
	}
}
