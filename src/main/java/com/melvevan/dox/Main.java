/*
 * With no arguments, loads preferences from the working directory, parses the source folder with
 * DoxCSParser and writes HTML to the output path. With the single argument "init" it initialises
 * preferences there instead; any other arguments do nothing.
 */
package com.melvevan.dox;

import com.melvevan.dox.documentation.DoxDocumentation;
import com.melvevan.dox.out.html.DoxHTMLGenerator;
import com.melvevan.dox.parsing.csharp.DoxCSParser;

import java.io.FileNotFoundException;

public class Main {
	
	public static void main(String[] args) {
		
		String currentPath = System.getProperty("user.dir");
		if (args.length == 0) {
			loadAndRun(currentPath);
		} else if (args.length == 1) {
			
			if (args[0].equals("init")) {
				PreferenceUtil.init(currentPath);
			}
		}
	}
	
	private static void loadAndRun(String path) {
		Preferences prefs;
		try {
			prefs = PreferenceUtil.LoadPreferences(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// A null result is treated like a failed load and ends the run.
		if (prefs == null) {
			System.out.println("Could not load the Preferences file!");
			return;
		}
		DoxCSParser parser = new DoxCSParser();
		DoxDocumentation docs = parser.parseFolder(prefs.getSourcePath());
		DoxHTMLGenerator.generateHTML(prefs.getOutputPath(), prefs.getHeaderPath(), prefs.getIndexContentPath(), docs);
	}
}
