/*
 * Collects documentation for all files under a root folder whose extension the subclass names.
 * parseFolder gets the matching files from FileUtil and sends each one to parseFile, which reads
 * the full text and hands it to the subclass's parseFileContents. The entity results are appended
 * file by file into one DoxDocumentation.
 */
package com.melvevan.dox.parsing;

import com.melvevan.dox.FileUtil;
import com.melvevan.dox.documentation.DoxDocumentation;
import com.melvevan.dox.documentation.EntityDocumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class DoxParser {

	public DoxDocumentation parseFolder(String rootPath) {

		List<File> files = FileUtil.getFilesInDir(rootPath, parseableFileExtension());

		List<EntityDocumentation> docs = new ArrayList<EntityDocumentation>();

		for (File file : files) {
			for (EntityDocumentation doc : parseFile(file)) {
				docs.add(doc);
			}
		}

		return new DoxDocumentation(docs);
	}

	public List<EntityDocumentation> parseFile(File file) {
		System.out.println(String.format("\nParsing file: %s", file.getName()));
		String fileContents = FileUtil.fileContents(file);
		return parseFileContents(fileContents);
	}

	public abstract List<EntityDocumentation> parseFileContents(String contents);

	/**
	 * The extension of all parseable files.
	 */
	protected abstract String parseableFileExtension();

}
