/*
 * Classifies a C# declaration signature into an EntityType by trying regular expressions in a
 * fixed order and returning the first kind that matches. A signature that no pattern accepts
 * raises IllegalArgumentException.
 */
package com.melvevan.dox.parsing.csharp;

import com.melvevan.dox.parsing.EntityType;

import java.util.regex.Pattern;

public class CSEntityTypeParser {
	
	private static Pattern classPattern = Pattern.compile(" class ");
	private static Pattern structPattern = Pattern.compile(" struct ");
	private static Pattern enumPattern = Pattern.compile(" enum ");
	/**
	 * Two alternatives: a run of non-';' characters ending at ';', or a run without parentheses
	 * ending at '{' followed only by word characters to the end, as in "public int Count {".
	 * Before taking each character, the run checks that it is not at "static".
	 */
	private static Pattern instancePropPattern = Pattern.compile("(((?!static)[^;])*;)|(((?!static)[^()])*\\{)\\w*$");
	private static Pattern staticPropPattern = Pattern.compile(" static (([^;]+;)|([^()]+\\{))\\w*$");
	private static Pattern constructorPattern = Pattern.compile("public \\w+\\(");
	/**
	 * The return type may be generic, and other modifiers may come before it, as in
	 * "public override List<int> Items(".
	 */
	private static Pattern instanceMethodPattern = Pattern.compile("public [\\w\\[\\]<>, ]+((?!static) )\\w+\\s*\\(");
	private static Pattern staticMethodPattern = Pattern.compile("public static [\\w\\[\\]<>, ]+ \\w+\\s*\\(");
	
	public static EntityType parse(String signature) {
		// order of if statements is important
		if (classPattern.matcher(signature).find()) {
			return EntityType.CLASS;
		} else if (structPattern.matcher(signature).find()) {
			return EntityType.STRUCT;
		} else if (enumPattern.matcher(signature).find()) {
			return EntityType.ENUM;
		} else if (staticPropPattern.matcher(signature).find()) {
			return EntityType.STATIC_PROPERTY;
		} else if (constructorPattern.matcher(signature).find()) {
			return EntityType.CONSTRUCTOR;
		} else if (staticMethodPattern.matcher(signature).find()) {
			return EntityType.STATIC_METHOD;
		} else if (instanceMethodPattern.matcher(signature).find()) {
			return EntityType.INSTANCE_METHOD;
		} else if (instancePropPattern.matcher(signature).find()) {
			return EntityType.INSTANCE_PROPERTY;
		}
		
		throw new IllegalArgumentException("Entity type could not be parsed.");
	}
}
