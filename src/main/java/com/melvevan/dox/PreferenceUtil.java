package com.melvevan.dox;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes and reads the Preferences file, which lies in the folder being documented.
 */
public class PreferenceUtil {

	private static final String PREFERENCES_FILE_NAME = "dox.preferences";

	/**
	 * Writes a Preferences file with source path "." and output path "html" into the given
	 * folder. The other settings keep their defaults.
	 * 
	 * @param path Path to the folder being documented
	 */
	public static void init(String path) {
		Preferences prefs = new Preferences(".", "html");
		File file = new File(path, PREFERENCES_FILE_NAME);
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(prefs.toString());
			System.out.println(String.format("Created %s", file.getPath()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the Preferences file in the given folder.
	 * 
	 * @param path Path to the folder being documented
	 * @return The Preferences, or null when the file cannot be read
	 * @throws FileNotFoundException when the folder holds no Preferences file
	 */
	public static Preferences LoadPreferences(String path) throws FileNotFoundException {
		File file = new File(path, PREFERENCES_FILE_NAME);
		if (!file.exists()) {
			throw new FileNotFoundException(file.getPath());
		}
		String contents = FileUtil.fileContents(file);
		if (contents == null) {
			return null;
		}
		return new Preferences(contents);
	}
}
