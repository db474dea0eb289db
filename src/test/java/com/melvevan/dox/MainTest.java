/*
 * Runs Main.main as the command line would, inside a JUnit temporary folder, and checks what ends
 * up on disk. Each test points the user.dir system property at that folder before calling Main,
 * and an AfterEach hook puts the old value back so later tests see the real working folder.
 * writeProject lays out two C# sources in nested folders plus a dox.preferences with absolute
 * paths. The tests then compare the generated file names, page text and every href against the set
 * of files written.
 */
package com.melvevan.dox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The two jobs, run through Main as the command line runs them.
 */
public class MainTest {

	/**
	 * Holds a class, a constructor, a property, an instance method and a static method, plus a see
	 * cref to another file's type and a paramref, so one run yields a page of each kind.
	 */
	static final String PLAYER_CS = """
			using System;

			namespace Game {
			    /// <summary>
			    /// A player, armed with a <see cref="T:Game.Weapon"/>.
			    /// </summary>
			    public class Player {

			        /// <summary>Creates a player.</summary>
			        public Player(string name) {
			        }

			        /// <summary>The player's name.</summary>
			        public string Name { get; set; }

			        /// <summary>Moves the player by <paramref name="dx"/>.</summary>
			        /// <param name="dx">Steps to the right.</param>
			        public void Move(int dx, int dy) {
			        }

			        /// <summary>Counts the players.</summary>
			        public static int Count(string filter) {
			            return 0;
			        }
			    }
			}
			""";

	/**
	 * Written under src/Items, so the run must read sources in subfolders for its page and
	 * Player's link to exist.
	 */
	static final String WEAPON_CS = """
			namespace Game {
			    /// <summary>A weapon.</summary>
			    public class Weapon {
			    }
			}
			""";

	@TempDir
	Path dir;

	/**
	 * Captured when the test instance is built, before any test changes the property.
	 */
	private final String userDir = System.getProperty("user.dir");

	@AfterEach
	void restoreUserDir() {
		// AfterEach runs even when a test fails, so a failed test cannot leave user.dir pointing
		// at a deleted temp folder.
		System.setProperty("user.dir", userDir);
	}

	private void main(String... args) {
		// The tests expect Main to work in the folder named by user.dir, so this must be set
		// before every call.
		System.setProperty("user.dir", dir.toString());
		Main.main(args);
	}

	/**
	 * Writes one "key: value" line per setting; for example, sourcePath becomes "sourcePath: "
	 * followed by the absolute src path. headerPath and indexContentPath go in verbatim, so an
	 * empty argument leaves the value empty. The output folder is returned but not created.
	 */
	private Path writeProject(String headerPath, String indexContentPath) throws IOException {
		Files.createDirectories(dir.resolve("src/Items"));
		Files.writeString(dir.resolve("src/Player.cs"), PLAYER_CS);
		Files.writeString(dir.resolve("src/Items/Weapon.cs"), WEAPON_CS);
		Path out = dir.resolve("site");
		Files.writeString(dir.resolve("dox.preferences"), String.format(
				"sourcePath: %s\noutputPath: %s\nheaderPath: %s\nindexContentPath: %s\n",
				dir.resolve("src"), out, headerPath, indexContentPath));
		return out;
	}

	private static String read(Path file) throws IOException {
		return Files.readString(file);
	}

	@Test
	void initWritesPreferencesThatLoadPreferencesReads() throws IOException {
		// init takes no paths from the test, so the values below are its defaults, read back
		// through the same loader that Main uses.
		main("init");

		Preferences prefs = PreferenceUtil.LoadPreferences(dir.toString());
		assertEquals(".", prefs.getSourcePath());
		assertEquals("html", prefs.getOutputPath());
		assertEquals("", prefs.getHeaderPath());
		assertEquals("", prefs.getIndexContentPath());
	}

	@Test
	void runWritesAPagePerEntityAndAnIndexWithWorkingLinks() throws IOException {
		Files.writeString(dir.resolve("header.html"), "<title>Game docs</title>");
		Files.writeString(dir.resolve("index-content.html"), "<p>Welcome to Game.</p>");
		Path out = writeProject(dir.resolve("header.html").toString(), dir.resolve("index-content.html").toString());
		Files.createDirectories(out);
		// Stale.html is absent from the expected set below, so the run must remove files already
		// in the output folder.
		Files.writeString(out.resolve("Stale.html"), "old");

		main();

		Set<String> written;
		try (Stream<Path> files = Files.list(out)) {
			written = files.map(file -> file.getFileName().toString()).collect(Collectors.toSet());
		}
		// Names join namespace, parent and member name with the shortened signature, with spaces
		// turned to underscores and the comma dropped: "public void Move(int, int) " becomes
		// "public_void_Move(int_int)_".
		assertEquals(Set.of("index.html",
				"GamePlayerpublic_class_Player_.html",
				"GamePlayerPlayerpublic_Player(string)_.html",
				"GamePlayerNamepublic_string_Name_.html",
				"GamePlayerMovepublic_void_Move(int_int)_.html",
				"GamePlayerCountpublic_static_int_Count(string)_.html",
				"GameWeaponpublic_class_Weapon_.html"), written);

		String player = read(out.resolve("GamePlayerpublic_class_Player_.html"));
		assertTrue(player.startsWith("<title>Game docs</title>"));
		// The cref's "T:" prefix and namespace are dropped from the link text, and the href is the
		// Weapon page's file name.
		assertTrue(player.contains("A player, armed with a <a href=\"GameWeaponpublic_class_Weapon_.html\">Weapon</a>."));
		assertTrue(player.contains("<p>The player's name.</p>"));
		assertTrue(player.contains("Moves the player by <code>dx</code>."));
		assertTrue(read(out.resolve("GameWeaponpublic_class_Weapon_.html")).contains("<p>A weapon.</p>"));
		String index = read(out.resolve("index.html"));
		assertTrue(index.startsWith("<title>Game docs</title>"));
		assertTrue(index.contains("<p>Welcome to Game.</p>"));

		// Collects every href from every written file, index.html included.
		Set<String> hrefs = new HashSet<String>();
		for (String name : written) {
			Matcher matcher = Pattern.compile("href=\"([^\"]*)\"").matcher(read(out.resolve(name)));
			while (matcher.find()) {
				hrefs.add(matcher.group(1));
			}
		}
		// Guards against a regex that matches nothing, which would make the next check pass
		// vacuously.
		assertTrue(hrefs.contains("GamePlayerMovepublic_void_Move(int_int)_.html"));
		assertTrue(written.containsAll(hrefs), () -> "dead links in " + hrefs);
	}

	@Test
	void unsetHeaderAndIndexContentAddNoText() throws IOException {
		// An empty headerPath and an indexContentPath naming a file that does not exist must both
		// add nothing.
		Path out = writeProject("", dir.resolve("missing.html").toString());

		main();

		// With no header, a page starts directly with the container div.
		assertTrue(read(out.resolve("GameWeaponpublic_class_Weapon_.html")).startsWith("<div"));
		assertFalse(read(out.resolve("index.html")).contains("null"));
	}

	@Test
	void missingPreferencesFileStopsTheRun() throws IOException {
		Files.createDirectories(dir.resolve("src"));
		Files.writeString(dir.resolve("src/Player.cs"), PLAYER_CS);

		// LoadPreferences throws here, yet main() below must return without throwing and without
		// writing anything.
		assertThrows(FileNotFoundException.class, () -> PreferenceUtil.LoadPreferences(dir.toString()));
		main();

		try (Stream<Path> files = Files.list(dir)) {
			// The temp folder must still hold only src: no output folder and no preferences file.
			assertEquals(Set.of(dir.resolve("src")), files.collect(Collectors.toSet()));
		}
	}
}
