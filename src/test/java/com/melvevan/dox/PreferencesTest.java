package com.melvevan.dox;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

public class PreferencesTest {

	@Test
	void parsesKeyValueLines() {
		Preferences prefs = new Preferences("sourcePath: src\r\n\r\noutputPath: a: b\r\nheaderPath:h.html\nno pair\noutputPath: site\nunknown: x\n");

		assertEquals("src", prefs.getSourcePath());
		// Only the first ": " splits, a repeated key keeps its last value, and a line without a colon is skipped.
		assertEquals("site", prefs.getOutputPath());
		assertEquals("h.html", prefs.getHeaderPath());
		assertEquals("", prefs.getIndexContentPath());
		assertEquals("a: b", new Preferences("outputPath: a: b").getOutputPath());
	}

	@Test
	void toMapWritesUnsetFieldsAsEmptyStrings() {
		Map<String, String> map = new Preferences("sourcePath: src").toMap();

		assertEquals(Map.of("sourcePath", "src", "outputPath", "", "headerPath", "", "indexContentPath", ""), map);
	}
}
