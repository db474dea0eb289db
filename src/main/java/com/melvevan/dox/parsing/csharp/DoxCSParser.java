package com.melvevan.dox.parsing.csharp;

import com.melvevan.dox.documentation.EntityDocumentation;
import com.melvevan.dox.parsing.DoxParser;
import com.melvevan.dox.parsing.EntityBlock;
import com.melvevan.dox.parsing.EntityType;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DoxCSParser extends DoxParser {

	private static final String NAMESPACE_REGEX = "namespace ([^{\\s]+) \\{";
	private static final String REGULAR_COMMENT_REGEX = "^([^/\\n]*)(//[^/\\n]*)$";
	/**
	 * One or more consecutive lines starting with optional whitespace and "///". The trailing \s?
	 * consumes the line break so the next doc line continues the match.
	 */
	private static final String DOC_REGEX = "^(\\s*///(.*)\\s?)+";
	private static final String DOC_START_REGEX = "^\\s*///";
	private static final String LAST_CLOSING_REGEX = "}[^}]*$";

	/**
	 * Group 1 is the whole signature from "public", and group 3 is the declared name. It is
	 * compiled with DOTALL so one signature may span lines.
	 */
	private static final String SIGNATURE_REGEX =
			"^(?!\\s*///)" + //> Make sure we are not in a doc comment
					"\\s*(public([\\w <>\\[\\]]+)* ([\\w]+) ?" + //> Visibility Modifier and Given Name
					"(: ?[\\w]+ ?)?" + //> Optional classes from which to derive
					"(\\{|;|(= [^{;]*[{;])" + //> End in either a opening curly bracket (method), a semicolon
					"|(\\((.*?)(?=\\))\\) \\{)))"; //> For auto-implemented properties, or multiple assignment properties
	/**
	 * Only a public declaration preceded directly by "///" lines is found. Members without a doc
	 * comment are not turned into entities.
	 */
	private static final String DOC_AND_SIGNATURE_REGEX = "(^(\\s*///(.*)\\s?)+)[\n\r]{1,2}\\s*public[^\\{;]+(\\{|;)?"; //> A signature with the documentation directly above it
	private static final String SIGNATURE_END_REMOVE = "(\\s*(=[^){]*\\{)|(=[^;]*;))|(\\{)|(;)$"; //> Matches the part of an instance property signature that needs to be cleaned
	private static final String SIGNATURE_SHORTENING_COMMA = " (\\w)+(=[^,]+)?,"; //> Used to replace "string key, object obj" by "string,"
	private static final String SIGNATURE_SHORTENING_BRACKET = " \\w+( =[^)]+)?\\)"; //> Used to replace " object obj = 3)  by ")"
	private static final String SIGNATURE_SHORTENING_INIT = "(\\s*=.+;)|(\\s+:\\s+this\\([^)]*\\)\\s*\\{?)$"; //> Used to remove every initialization at the end of a signature
	/**
	 * Group 1 is the first parenthesised part.
	 */
	private static final String SIGNATURE_PARAMS = "[^(]*(\\([^)]*\\)).*$";

	private Pattern namespacePattern;
	private Pattern signaturePattern;
	private Pattern docAndSignaturePattern;
	private Pattern signatureEndRemovePattern;
	private Pattern documentationPattern;
	private Pattern docStartPattern;
	private Pattern regularCommentPattern;
	private Pattern lastClosingPattern;
	private static Pattern sigShorteningCommaPattern = Pattern.compile(SIGNATURE_SHORTENING_COMMA);
	private static Pattern sigShorteningBracketPattern = Pattern.compile(SIGNATURE_SHORTENING_BRACKET);
	private static Pattern sigShorteningInitPattern = Pattern.compile(SIGNATURE_SHORTENING_INIT);
	private static Pattern sigParamsPattern = Pattern.compile(SIGNATURE_PARAMS);

	public DoxCSParser() {
		namespacePattern = Pattern.compile(NAMESPACE_REGEX, Pattern.MULTILINE);
		signaturePattern = Pattern.compile(SIGNATURE_REGEX, Pattern.MULTILINE | Pattern.DOTALL);
		docAndSignaturePattern = Pattern.compile(DOC_AND_SIGNATURE_REGEX, Pattern.MULTILINE);
		signatureEndRemovePattern = Pattern.compile(SIGNATURE_END_REMOVE);
		documentationPattern = Pattern.compile(DOC_REGEX, Pattern.MULTILINE);
		docStartPattern = Pattern.compile(DOC_START_REGEX, Pattern.MULTILINE);
		regularCommentPattern = Pattern.compile(REGULAR_COMMENT_REGEX, Pattern.MULTILINE);
		lastClosingPattern = Pattern.compile(LAST_CLOSING_REGEX);
	}

	@Override
	public List<EntityDocumentation> parseFileContents(String contents) {
		List<CSEntity> entities = parseContentsToEntities(contents);
		System.out.println(String.format("Parsed %d entities.", entities.size()));
		List<EntityDocumentation> docs = new ArrayList<EntityDocumentation>();
		for (CSEntity entity : entities) {
			docs.add(parseEntity(entity));
		}

		return docs;
	}

	@Override
	protected String parseableFileExtension() {
		return "cs";
	}


	/**
	 * Comments are removed before the namespace is read. The namespace must be gone before blocks
	 * are read, or its braces would make the whole file one block.
	 */
	private List<CSEntity> parseContentsToEntities(String fileContents) {
		fileContents = removeRegularComments(fileContents);
		// Read namespace and remove it
		// Only a single namespace is currently supported
		String namespace = parseNamespace(fileContents);
		fileContents = removeNamespace(fileContents);

		System.out.println(String.format("Namespace: %s", namespace));


		// Read the top-level entity blocks
		List<EntityBlock> entityBlocks = readEntityBlocks(fileContents);

		System.out.println(String.format("Parsed %d entity blocks", entityBlocks.size()));

		List<CSEntity> entities = new ArrayList<CSEntity>();
		for (EntityBlock block : entityBlocks) {
			List<CSEntity> nestedEntities = parseEntitiesFromRootBlock(block.getContents());
			for (CSEntity nested : nestedEntities) {
				nested.setNamespace(namespace);
			}
			entities.addAll(nestedEntities);
		}

		return entities;
	}

	private EntityDocumentation parseEntity(CSEntity entity) {
		CSDocumentationParser parser = new CSDocumentationParser();
		return parser.parse(entity);
	}

	/** Splits up the fileContents into single entity blocks which could include
	 * children entities (inner class, method, struct, etc)
	 *
	 * @param fileContents    The String containing the contents of the file
	 * without the namespace information.
	 *
	 * @return A list of EntityBlocks.
	 */
	private List<EntityBlock> readEntityBlocks(String fileContents) {
		// A block ends where the brace depth returns to zero. Doc comment lines are copied without
		// counting their braces. Braces inside strings are counted. Text after the last top-level
		// closing brace is not returned.
		List<EntityBlock> entityBlocks = new ArrayList<EntityBlock>();
		StringBuilder builder = new StringBuilder();
		int openedBrackets = 0;

		// Line by Line
		Scanner scanner = new Scanner(fileContents);
		while (scanner.hasNextLine()) {
			String line = scanner.nextLine();
			// Don't count brackets in documentation comments
			if (documentationPattern.matcher(line).find()) {
				builder.append(line);
				builder.append("\n");
				continue;
			}

			// Count opening and closing brackets
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				switch(c) {
					case '{':
						openedBrackets++;
						break;
					case '}':
						openedBrackets--;
						if (openedBrackets == 0) {
							builder.append(c);
							EntityBlock block = new EntityBlock(builder.toString());
							entityBlocks.add(block);
							builder = new StringBuilder();
							// The brace is already appended, so continue skips the append below.
							// The rest of the line starts the next block.
							continue;
						}
						break;
				}
				builder.append(c);
			}
			builder.append("\n");
		}

		return entityBlocks;
	}

	/**
	 * Strips the leading doc comment, then reads the signature, its type and the body without the
	 * closing brace. Returns null when no signature matches.
	 */
	private CSEntity parseEntityFromBlock(String block) {

		System.out.println("\nParse Entity From Block");
		Matcher matcher = documentationPattern.matcher(block);
		String documentation = "";
		// Doc lines after an opening brace belong to a member in the body.
		if (matcher.find() && block.lastIndexOf('{', matcher.start()) < 0) {
			String fullDocString = matcher.group(0);
			documentation = docStartPattern.matcher(fullDocString).replaceAll("");
		}

		if (! documentation.equals("")) {
			// Removes only the first run of doc lines, the one read above.
			block = matcher.replaceFirst(""); // remove the documentation
		}

		matcher = signaturePattern.matcher(block);
		if (! matcher.find()) {
			System.out.println("Could not match a signature.");
			System.out.println(block);
			return null;
		}

		// Parse one line signature, remove extra whitespace
		String signature = matcher.group(1).replaceAll("\\s+", " ");
		// Remove "{" "=" ";" from Strings like "MyClass name = new [...]"
		signature = signatureEndRemovePattern.matcher(signature).replaceAll("");
		System.out.println(String.format("Matched signature: %s", signature));
		System.out.println(String.format("Matched signature: %s", matcher.group(0)));

		String name = matcher.group(3);

		// Removes every verbatim occurrence of the cleaned signature from the block.
		block = block.replace(signature, ""); // Remove the signature


		// Distill the entity type
		EntityType type = CSEntityTypeParser.parse(matcher.group(0));

		// Extra logging only for signatures containing this literal text.
		if (matcher.group(0).contains("public void OpenFile")) {
			System.out.println(String.format("Parsed EntityType::\n%s\n=>%s", matcher.group(0), type.toString()));
		}

		// Drops the last "}" and anything after it, leaving the body.
		String contents = lastClosingPattern.matcher(block).replaceFirst("");

		return new CSEntity(type, documentation, signature, name, contents);
	}

	/*
	 * @return: A recursively structured list of CSEntities contained in the block
	 */
	private List<CSEntity> parseEntitiesFromRootBlock(String block) {
		CSEntity rootEntity = parseEntityFromBlock(block);
		if (rootEntity == null) {
			return new ArrayList<CSEntity>();
		}
		List<CSEntity> entities = parseEntitiesFromBlockContents(rootEntity.getContents());
		for (CSEntity entity : entities) {
			rootEntity.addChild(entity);
		}
		entities.add(0, rootEntity);
		return entities;
	}

	/**
	 * Each documented member is followed by its own descendants in the returned list. Stopping on
	 * contents identical to the input prevents endless recursion on the same text.
	 */
	private List<CSEntity> parseEntitiesFromBlockContents(String block) {
		List<CSEntity> entities = new ArrayList<CSEntity>();
		Matcher matcher = docAndSignaturePattern.matcher(block);

		while (matcher.find()) {

			// A member that opens a brace takes its body up to the matching closing brace, so its
			// own members are read below and not again by this loop.
			String entityBlock = matcher.group(0);
			if (entityBlock.endsWith("{")) {
				entityBlock = readEntityBlocks(block.substring(matcher.start())).get(0).getContents();
				matcher.region(matcher.start() + entityBlock.length(), block.length());
			}
			CSEntity entity = parseEntityFromBlock(entityBlock);
			if (entity == null) continue;
			entities.add(entity);

			// Recursive call on inner classes, methods, etc
			String entityContents = entity.getContents();

			// Don't repeat steps with identical contents
			if (entityContents.equals(block)) continue;


			System.out.println(String.format("Entity Contents: %s", entityContents));
			List<CSEntity> children = parseEntitiesFromBlockContents(entityContents);
			for (CSEntity child : children) {
				System.out.println("Adding child");
				entity.addChild(child);
			}
			entities.addAll(children);
		}

		return entities;
	}

	/** Returns the full documentation string without the '///' at the beginning of
	 * every line.
	 *
	 * @param entity The full contents of the CSEntity (including the
	 * documentation, signature and contents)
	 *
	 * @return The documentation string
	 */
	private String parseDocumentationFromEntity(String entity) {

		Matcher matcher = documentationPattern.matcher(entity);

		if (matcher.find()) {
			String fullDocString = matcher.group(0);
			return docStartPattern.matcher(fullDocString).replaceAll("");
		} else {
			return "";
		}
	}

	/** Returns the namespace of the current file or an empty String.
	 *  There is currently no combined treatment of relative namespace structures.
	 *
	 * @param fileContents The full contents of the .cs file.
	 *
	 * @return The namespace of the file or an empty String.
	 */
	private String parseNamespace(String fileContents) {
		Matcher matcher = namespacePattern.matcher(fileContents);

		if (matcher.find()) {
			System.out.println(matcher.group(0));
			return matcher.group(1);
		} else {
			System.out.println(fileContents);
			return "";
		}
	}

	/** Removes the namespace keyword + leading Whitespace and the last occurrence
	 * of a closing curly bracket. Also works with multiple namespaces in the same file, but this
	 * setup is unlikely to be used often.
	 */
	private String removeNamespace(String fileContents) {
		Matcher nsMatcher = namespacePattern.matcher(fileContents);

		if (! nsMatcher.find()) {
			return fileContents;
		}

		// The order of operation is important, otherwise
		// the matched regions might be removed.
		fileContents = nsMatcher.replaceAll("");
		Matcher closingMatcher = lastClosingPattern.matcher(fileContents);
		return closingMatcher.replaceAll("");
	}

	private String removeRegularComments(String fileContents) {
		Matcher matcher = regularCommentPattern.matcher(fileContents);
		return matcher.replaceAll("$1");
	}

	/** Converts signatures such as...
	 *
	 * <tt>public List<TKey, TValue> dictionary(String key, TValue value) {</tt>
	 *
	 * ...into this result:
	 *
	 * <tt>public List<TKey, TValue> dictionary(String, TValue) {</tt>
	 *
	 * @param signature A long signature.
	 *
	 * @return A signature String with all the generic types included and all the parameter names removed.
	 */
	public static String shortenSignature(String signature) {
		return sigShorteningBracketPattern.matcher(
				sigShorteningCommaPattern.matcher(
						sigShorteningInitPattern.matcher(signature).replaceAll("")).replaceAll(",")).replaceAll(")");
	}

	/** Returns the parameter part of a signature String.
	 * * "public string MyMethod(object a, string b)" => "(object a, string b)"
	 * * "public string property" => ""
	 */
	public static String getSignatureParams(String signature) {
		Matcher m = sigParamsPattern.matcher(signature);
		return m.find() ? m.group(1) : "";
	}

}
