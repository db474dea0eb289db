/*
 * Feeds doc-comment markup straight to CSDocumentationParser.parseToNode and inspects the node
 * list it returns. The tests check which tags become which node types, which text survives between
 * tags, how list items split into term and description, and that empty or null input gives null.
 */
package com.melvevan.dox.parsing.csharp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.melvevan.dox.documentation.DocNode;
import com.melvevan.dox.documentation.InlineCodeNode;
import com.melvevan.dox.documentation.LinkNode;
import com.melvevan.dox.documentation.ListNode;
import com.melvevan.dox.documentation.ParamRefNode;
import com.melvevan.dox.documentation.ParameterNode;
import com.melvevan.dox.documentation.PlaintextNode;
import com.melvevan.dox.documentation.SummaryNode;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

public class CSDocumentationParserTest {

	/**
	 * JUnit creates a new test instance for each test method by default, so no parser state
	 * carries between tests.
	 */
	private final CSDocumentationParser parser = new CSDocumentationParser();

	/**
	 * The cast fails the test with a ClassCastException when the node is not plain text.
	 */
	private static String text(DocNode node) {
		return ((PlaintextNode) node).getContents();
	}

	@Test
	void turnsTagsIntoNodesAndKeepsTheTextAroundThem() {
		// Top level yields four nodes: the summary, "\nbefore ", " after\n" and the param. The
		// summary's parts are "Uses ", code x, " and ", paramref, " with ", link and ".", at
		// indexes 0 to 6.
		List<DocNode> nodes = parser.parseToNode(
				"<summary>Uses <c>x</c> and <paramref name=\"dx\"/> with <see cref=\"T:Game.Weapon\"/>.</summary>\n"
				+ "before <unknown>gone</unknown> after\n<param name=\"dx\">Steps.</param>");

		assertEquals(4, nodes.size());
		SummaryNode summary = assertInstanceOf(SummaryNode.class, nodes.get(0));
		List<DocNode> parts = summary.getChildren();
		assertEquals("Uses ", text(parts.get(0)));
		assertEquals("x", text(assertInstanceOf(InlineCodeNode.class, parts.get(1)).getChildren().get(0)));
		assertEquals("dx", assertInstanceOf(ParamRefNode.class, parts.get(3)).getParameterNode().getName().getContents());
		// "T:Game.Weapon" loses its prefix and namespace, leaving "Weapon".
		assertEquals("Weapon", assertInstanceOf(LinkNode.class, parts.get(5)).getLinkText());
		assertEquals(".", text(parts.get(6)));
		// The unknown tag and its body are left out, the text on both sides stays.
		assertEquals("\nbefore ", text(nodes.get(1)));
		assertEquals(" after\n", text(nodes.get(2)));
		ParameterNode param = assertInstanceOf(ParameterNode.class, nodes.get(3));
		assertEquals("dx", param.getName().getContents());
		assertEquals("Steps.", text(param.getChildren().get(0)));
		// A cref with no prefix or namespace, and with a space before "/>", still parses as a
		// link.
		assertEquals("Player", assertInstanceOf(LinkNode.class, parser.parseToNode("<see cref=\"Player\" />").get(0)).getLinkText());
	}

	@Test
	void readsListItemsAsTermAndDescription() {
		// The two items differ in the whitespace between term and description, a space in one and
		// a newline in the other, and both must parse the same way.
		List<DocNode> nodes = parser.parseToNode("<list type=\"bullet\">"
				+ "<item><term>Sword</term> <description>Sharp.</description></item>"
				+ "<item><term>Bow</term>\n<description>Far.</description></item></list>");

		ListNode list = assertInstanceOf(ListNode.class, nodes.get(0));
		// Skips any text nodes between items and pairs each item's first child (the term) with its
		// second (the description).
		List<String> items = list.getChildren().stream()
				.filter(item -> !(item instanceof PlaintextNode))
				.map(item -> text(item.getChildren().get(0)) + "=" + text(item.getChildren().get(1)))
				.collect(Collectors.toList());
		assertEquals(List.of("Sword=Sharp.", "Bow=Far."), items);
	}

	@Test
	void returnsNullForEmptyInput() {
		// Both give null rather than an empty list, so callers must check for null.
		assertNull(parser.parseToNode(""));
		assertNull(parser.parseToNode(null));
	}
}
