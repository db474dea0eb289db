/*
 * Turns the XML-style documentation text of a CSEntity into a tree of DocNodes. parse wraps the
 * nodes from parseToNode in a ContainerNode and builds an EntityDocumentation, which is linked to
 * the parent entity by ID when there is one. parseToNode scans for tags with tagPattern and emits
 * the text between tags as PlaintextNodes. It maps each known tag name to a node type and recurses
 * into tag bodies, while list bodies are split into term and description pairs by
 * parseListContents.
 */
package com.melvevan.dox.parsing.csharp;

import com.melvevan.dox.documentation.CodeNode;
import com.melvevan.dox.documentation.ContainerNode;
import com.melvevan.dox.documentation.DocNode;
import com.melvevan.dox.documentation.EntityDocumentation;
import com.melvevan.dox.documentation.ExampleNode;
import com.melvevan.dox.documentation.ExceptionNode;
import com.melvevan.dox.documentation.InlineCodeNode;
import com.melvevan.dox.documentation.LinkNode;
import com.melvevan.dox.documentation.ListNode;
import com.melvevan.dox.documentation.ParagraphNode;
import com.melvevan.dox.documentation.ParamRefNode;
import com.melvevan.dox.documentation.ParameterNode;
import com.melvevan.dox.documentation.PermissionNode;
import com.melvevan.dox.documentation.PlaintextNode;
import com.melvevan.dox.documentation.RemarksNode;
import com.melvevan.dox.documentation.ReturnsNode;
import com.melvevan.dox.documentation.SeeAlsoNode;
import com.melvevan.dox.documentation.SummaryNode;
import com.melvevan.dox.documentation.ValueNode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CSDocumentationParser {
	
	private static final String INLINE_CODE_TAG = "c";
	private static final String CODE_TAG = "code";
	private static final String EXAMPLE_TAG = "example";
	private static final String EXCEPTION_TAG = "exception";
	private static final String LIST_TAG = "list";
	private static final String PARAGRAPH_TAG = "para";
	private static final String PARAMETER_TAG = "param";
	private static final String PERMISSION_TAG = "permission";
	private static final String REMARKS_TAG = "remarks";
	private static final String RETURNS_TAG = "returns";
	private static final String SUMMARY_TAG = "summary";
	private static final String TYPEPARAM_TAG = "typeparam";
	private static final String VALUE_TAG = "value";
	private static final String PARAMREF_TAG = "paramref";
	private static final String LINK_TAG = "see";
	private static final String SEE_ALSO_TAG = "seealso";
	private static final String TYPEPARAMREF_TAG = "typeparamref";
	
	private static final String LISTHEADER_TAG = "listheader";
	private static final String ITEM_TAG = "item";
	/**
	 * Captures one term as group 1 and its description as group 2, each stopping at the first
	 * matching closing tag. At least one whitespace character must separate </term> from
	 * <description>, so "<term>a</term><description>b</description>" does not match.
	 */
	private static final String TERM_DESC_FORMAT = "<term>(.*?)(?=</term>)</term>\\s+<description>(.*?)(?=</description>)</description>";
	private static Pattern termDescPattern = compileDotAll(TERM_DESC_FORMAT);
	
	private static final String ITEM_FORMAT = "<item>\\s*"+TERM_DESC_FORMAT+"\\s*</item>";
	private static Pattern itemPattern = compileDotAll(ITEM_FORMAT);
	
	
	/**
	 * Group 1 is the tag name (lower-case letters only) and group 4 is the value of one cref, name
	 * or type attribute. Group 7 is the body of a paired tag and group 8 is "/>", or " />", for a
	 * self-closing one. The backreference closes on the first end tag with the same name. A single
	 * line break right after ">" is dropped from the body.
	 */
	private static final String TAG_FORMAT = "<([a-z]+)( (cref|name|type)=\"([^\"]+)\")?((>[\n\r]?(.*?)(?=</\\1>)</\\1>)|( ?/>))";
	private static Pattern tagPattern = compileDotAll(TAG_FORMAT);
	
	/**
	 * Empty or null documentation leaves the root container without children. An entity with a
	 * parent also gets an ID built from the parent's full name and shortened signature, which ties
	 * the entry to its enclosing entity.
	 */
	public EntityDocumentation parse(CSEntity entity) {
		
		ContainerNode root = new ContainerNode();
		List<DocNode> children = parseToNode(entity.getDocumentationSource());
		if (children != null) {
			for (DocNode child : children) {
				root.addChild(child);
			}
		}
		
		CSEntity parent = entity.getParent();
		if (parent != null) {
			return new EntityDocumentation(entity, entity.getFullName(), entity.getSignature(), root, EntityDocumentation.getID(parent.getFullName(), DoxCSParser.shortenSignature(parent.getSignature())));
		} else {
			return new EntityDocumentation(entity, entity.getFullName(), entity.getSignature(), root);
		}
	}
	
	/**
	 * Returns null for null or empty input, and otherwise the nodes in source order. Tag bodies
	 * are parsed recursively into children, so a paramref inside a summary becomes a child of the
	 * summary node.
	 */
	public List<DocNode> parseToNode(String docString) {
		if (docString == null || docString.equals("")) {  
			return null; 
		}
		
		String remainder = docString;
		List<DocNode> nodes = new ArrayList<DocNode>();
		// The matcher walks the original string while remainder tracks the text after the last
		// tag. Because find resumes after each whole match, tags nested inside a body are left to
		// the recursive call.
		Matcher matcher = tagPattern.matcher(docString);
		while (matcher.find()) {
			// Plaintext on the left of the Match
			String[] parts = remainder.split(Pattern.quote(matcher.group(0)), 2);
			if (! parts[0].equals("")) {
			    nodes.add(new PlaintextNode(parts[0]));
			}
			// Splitting remainder at the first occurrence of the quoted match text puts the text
			// since the previous tag in parts[0] and everything after the tag into remainder.
			remainder = parts.length > 1 ? parts[1] : "";
			
			DocNode node = null;
			String tagBody = matcher.group(7);
			// Self-closing tags have no group 7, so contents is empty and the node gets no
			// children.
			String contents = tagBody != null ? tagBody : "";
			
			switch (matcher.group(1)) {
			case SUMMARY_TAG:
				node = new SummaryNode();
				break;
				
			case REMARKS_TAG:
				node  = new RemarksNode();
				break;
				
			case RETURNS_TAG:
				node = new ReturnsNode();
				break;
				
			case VALUE_TAG:
				node = new ValueNode();
				break;
				
				
			case PARAGRAPH_TAG:
				node = new ParagraphNode();
				break;
				
			case CODE_TAG:
				node = new CodeNode();
				break;
				
			case INLINE_CODE_TAG:
				node = new InlineCodeNode();
				break;
				
			case EXAMPLE_TAG:
				node = new ExampleNode();
				break;
				
			case PARAMREF_TAG:
			case TYPEPARAMREF_TAG:
				ParameterNode paramNode = new ParameterNode(matcher.group(4));
				node = new ParamRefNode(paramNode);
				break;
				
			case LINK_TAG:
				node = new LinkNode(matcher.group(4));
				break;
				
			case SEE_ALSO_TAG:
				node = new SeeAlsoNode(matcher.group(4));
				break;
				
			// The list node is filled from the body here, and the generic child parsing below then
			// also runs on that same body.
			case LIST_TAG:
				node = parseListContents(contents);
				break;
				
			case PARAMETER_TAG:
			case TYPEPARAM_TAG:
				node = new ParameterNode(matcher.group(4));
				break;
				
			case EXCEPTION_TAG:
				node = new ExceptionNode(matcher.group(4));
				break;
				
			case PERMISSION_TAG:
				LinkNode linkNode = new LinkNode(matcher.group(4));
				node = new PermissionNode(linkNode);
				break;
				
			// Unknown tag names leave node null, so the tag and its whole body are dropped,
			// because the split above already removed them from remainder.
			default:
				System.out.println(String.format("Unknown tag: %s", matcher.group(1)));
				break;
			}
			
			System.out.println(String.format("TAG - %s", matcher.group(1)));
			
			// The empty-contents check matters because parseToNode returns null for an empty
			// string, and the loop below iterates over its result.
			if (! contents.equals("") && node != null) {
				List<DocNode> children = parseToNode(contents);
				
				for (DocNode child : children) {
					node.addChild(child);
				}
			}
			
			if (node != null) {
			    nodes.add(node);
			}
		}
		
		if (! remainder.equals("")) { // There was still plaintext left at the end
		    nodes.add(new PlaintextNode(remainder));
		}
		
		return nodes;
	}
	
	/**
	 * Only item and listheader tags inside the body are used, and other tags are skipped. Each
	 * item is matched again with itemPattern to add its term and description. A listheader body is
	 * scanned for term and description pairs, which are added to the header.
	 */
	private ListNode parseListContents(String contents) {
		ListNode node = new ListNode();
		
		Matcher matcher = tagPattern.matcher(contents);
		while (matcher.find()) {
			switch (matcher.group(1)) {
			case ITEM_TAG:
				Matcher itemMatcher = itemPattern.matcher(matcher.group(0));
				while (itemMatcher.find()) {
					node.addItem(itemMatcher.group(1), itemMatcher.group(2));
				}
				break;
				
			case LISTHEADER_TAG:
				Matcher termDescMatcher = termDescPattern.matcher(matcher.group(7));
				while (termDescMatcher.find()) {
					node.addToHeader(termDescMatcher.group(1), termDescMatcher.group(2));
				}
				break;
			}
		}
		
		return node;
	}
	
	/**
	 * DOTALL lets the lazy bodies span line breaks, which multi-line tag bodies need.
	 */
	private static Pattern compileDotAll(String regex) {
		return Pattern.compile(regex, Pattern.DOTALL);
	}
	
}
