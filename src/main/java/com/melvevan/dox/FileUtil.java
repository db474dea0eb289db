/*
 * Reads files into strings and gathers the files under a directory tree. The public getFilesInDir
 * seeds a list that the private overload fills while it recurses, and clearFolder reuses it with
 * an empty extension to delete every file found. Failures are printed and swallowed, giving null
 * or a partial list.
 */
package com.melvevan.dox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

	public static String fileContents(String path) {
		return fileContents(new File(path));
	}


	public static String fileContents(File file) {
		if (!file.exists()) {
			new FileNotFoundException().printStackTrace();
			return null;
		}
		final FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(file);
			// The buffer is sized to the file's byte length, then decoded as UTF-8.
			final byte[] buffer = new byte[(int) file.length()];
			inputStream.read(buffer);
			inputStream.close();
			return new String(buffer, "UTF-8");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<File> getFilesInDir(String rootPath,
			String extension) {
		List<File> files = new ArrayList<File>();
		getFilesInDir(rootPath, extension, files);
		return files;
	}

	/**
	 * Removes all files in the given directory and its subdirectories.
	 * 
	 * @param rootPath Path to the directory
	 */
	public static void clearFolder(String rootPath) {
		// An empty extension matches every file; directories themselves are left in place.
		List<File> files = getFilesInDir(rootPath, "");
		for (File file : files) {
			file.delete();
		}
	}

	private static void getFilesInDir(String rootPath, String extension,
			List<File> files) {

		try (DirectoryStream<Path> paths = Files.newDirectoryStream(Paths.get(rootPath))) {

			for (Path path : paths) {
				String filePath = path.toAbsolutePath().toString();
				File file = path.toFile();
				if (file.isDirectory()) {
					// Recursive call
					getFilesInDir(filePath, extension, files);
				} else {
					// Extensions compare without the dot and case-sensitively, so "cs" matches
					// "A.cs" but not "A.CS".
					if (extension.equals("")
							|| getExtension(file).equals(extension)) {
						files.add(file);
					}
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static String getExtension(File file) {

		String ext = "";
		String filename = file.getName();
		// Takes the text after the last dot: "a.tar.gz" gives "gz", "Makefile" gives "".
		int i = filename.lastIndexOf('.');
		if (i >= 0) {
			ext = filename.substring(i + 1);
		}
		return ext;
	}
}
