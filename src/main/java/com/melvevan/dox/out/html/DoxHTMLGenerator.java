/*
 * Writes the whole HTML site for a documentation set into one output folder. It first clears the
 * folder and reads the optional header and index contents. It then builds one sidebar, shared by
 * every page, from root entities that have children or documentation, sorted by name. Each entity
 * from getDocs gets its own page, written as soon as it is built, and the index page is written
 * last.
 */
package com.melvevan.dox.out.html;

import com.melvevan.dox.FileUtil;
import com.melvevan.dox.documentation.DoxDocumentation;
import com.melvevan.dox.documentation.EntityDocumentation;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DoxHTMLGenerator {

    private static final String SUB_FOLDER = "pages";

    public static void generateHTML(String outDir, String headerPath, String indexContentsPath, DoxDocumentation docs) {

        FileUtil.clearFolder(outDir);

        String header = optionalFileContents(headerPath);
        String indexContents = optionalFileContents(indexContentsPath);


        List<HTMLPage> pages = new ArrayList<HTMLPage>();

        // This filter affects only the sidebar; the loop below writes a page for every entity
        // getDocs returns.
        List<EntityDocumentation> rootElems = docs.getRootDocs().stream()
            .filter(doc -> doc.getChildren().size() > 0 || doc.getDocumentation().getChildren().size() > 0)
            .sorted((doc1, doc2) -> doc1.getName().compareTo(doc2.getName()))
            .collect(Collectors.toList());
        String sidebar = DoxEntityHTMLPageGenerator.generateSidebar(rootElems);

        for (EntityDocumentation doc: docs.getDocs()) {

            DoxEntityHTMLPageGenerator pageGenerator = new DoxEntityHTMLPageGenerator(doc);

            HTMLPage page = pageGenerator.toPage(header, sidebar);

            pages.add(page);

            writePage(outDir, page);
        }

        HTMLPage index = DoxEntityHTMLPageGenerator.generateIndexPage(header, sidebar, indexContents);

        writePage(outDir, index);
    }

    /**
     * A path that is not set, or a file that is not there, adds no text.
     */
    private static String optionalFileContents(String path) {
        String contents = path == null || path.equals("") ? null : FileUtil.fileContents(path);
        return contents != null ? contents : "";
    }

    private static void writePage(String dirPath, HTMLPage page) {

        // Page names are relative to the output folder, and parent folders are created first. A
        // failed write prints the stack trace and returns normally, so the loop goes on to the
        // next page.
        File file = new File(dirPath, page.getName());
        file.getParentFile().mkdirs();

        try (FileWriter writer = new FileWriter(file)) {
            writer.write(page.getContents());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
