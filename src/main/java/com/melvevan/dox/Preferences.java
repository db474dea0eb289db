package com.melvevan.dox;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains all data, which is stored in the Preferences file.
 * 
 *
 */
public class Preferences {

	/**
	 * Compile-time constants, which lets them serve as switch labels in setupFromMap. They are
	 * also the keys written by toMap.
	 */
	private final String SOURCE_PATH_KEY = "sourcePath";
	private final String OUTPUT_PATH_KEY = "outputPath";
	private final String HEADER_PATH_KEY = "headerPath";
	private final String INDEX_CONTENT_PATH_KEY = "indexContentPath";
	
	// Path to the root folder of the source code.
	private String sourcePath;
	private String outputPath;
	private String headerPath;
	/**
	 * The only field with a default. Every other field stays null when its key is absent.
	 */
	private String indexContentPath = "";
	
	/**
	 * Create a new Preferences object from a String with one "key: value" pair per line.
	 * 
	 * @param fileContents String with file content of a Preferences file
	 */
	public Preferences(String fileContents) {
		String[] lines = fileContents.split("\r?\n");
		Map<String, String> prefs = new HashMap<String, String>();
		
		for (String line : lines) {
			// Splits at the first colon and drops at most one following space. "sourcePath: src"
			// gives key "sourcePath" and value "src". Later colons stay in the value, so "a: b: c"
			// gives value "b: c".
			String[] parts = line.split(": ?", 2);
			// A blank line or a line without a colon holds no pair.
			if (parts.length < 2) continue;
			// A repeated key keeps its last value.
			prefs.put(parts[0], parts[1]);
		}
		setupFromMap(prefs);
	}
	
	/**
	 * Create Preferences and only specify the source and output path.
	 * Other settings have default values.
	 * @param sourcePath Path to the root folder of the source code
	 * @param outputPath Path to where dox should create its output html files
	 */
	public Preferences(String sourcePath, String outputPath) {
		this.sourcePath = sourcePath;
		this.outputPath = outputPath;
	}
	
	/**
	 * Create a Preferences object from a String-String Map.
	 * 
	 * @param prefs Map<String, String> map containing all Preferences values.
	 */
	public Preferences(Map<String, String> prefs) {
		setupFromMap(prefs);
	}
	
	/**
	 * Unknown keys are ignored, and a missing key leaves its field as it was.
	 */
	private void setupFromMap(Map<String, String> prefs) {
		
		for (Map.Entry<String, String> entry : prefs.entrySet()) {
			
			String key = entry.getKey();
			
			switch (key) {
			
			case SOURCE_PATH_KEY:
				sourcePath = entry.getValue();
				break;
				
			case OUTPUT_PATH_KEY:
				outputPath = entry.getValue();
				break;
				
			case HEADER_PATH_KEY:
				headerPath = entry.getValue();
				break;
				
			case INDEX_CONTENT_PATH_KEY:
				indexContentPath = entry.getValue();
				break;
			}
		}
	}
	
	/**
	 * Map<String, String> representation, which can be used to for example
	 * store the Preferences to a file.
	 * 
	 * @return Map<String, String> with key value pairs for each Preference.
	 */
	public Map<String, String> toMap() {
		// Null fields are written as "", so the map never holds null values.
		Map<String, String> prefs = new HashMap<String, String>();
		
		prefs.put(SOURCE_PATH_KEY, 		sourcePath != null ? sourcePath : "");
		prefs.put(OUTPUT_PATH_KEY, 		outputPath != null ? outputPath : "");
		prefs.put(HEADER_PATH_KEY, 		headerPath != null ? headerPath : "");
		prefs.put(INDEX_CONTENT_PATH_KEY, 	indexContentPath != null ? indexContentPath : "");
		
		return prefs;
	}
	
	@Override
	public String toString() {

		// One "key:value" line per entry, in HashMap order, so the line order is not fixed. The
		// String constructor can read this format because the space after the colon is optional
		// there.
		StringBuilder builder = new StringBuilder();
		Map<String, String> prefs = toMap();
		
		for (Map.Entry<String, String> entry : prefs.entrySet()) {
			builder.append(entry.getKey());
			builder.append(":");
			builder.append(entry.getValue());
			builder.append("\n");
		}
		System.out.println(builder.toString());
		return builder.toString();
		
	}
	
	private boolean parseBool(String b) {
		if (b == null) {
			return false;
		}
		return b.toLowerCase().equals("true");
	}
	
	private String bool2String(boolean b) {
		return b ? "true" : "false";
	}

	
	// Getters and Setters:
	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getOutputPath() {
		return outputPath;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	public String getHeaderPath() {
		return headerPath;
	}

	public void setHeaderPath(String headerPath) {
		this.headerPath = headerPath;
	}

	public String getIndexContentPath() {
		return indexContentPath;
	}

	public void setIndexContentPath(String indexContentPath) {
		this.indexContentPath = indexContentPath;
	}
	
	
}
