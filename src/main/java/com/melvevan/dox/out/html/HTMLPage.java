package com.melvevan.dox.out.html;

import com.melvevan.dox.documentation.EntityDocumentation;

/**
 * One generated HTML file: its file name in the output folder and its markup.
 */
public class HTMLPage {

    private String name;
    private String contents;
    /**
     * The entity the page documents, or null for index.html.
     */
    private EntityDocumentation doc;

    public HTMLPage(String name, String contents, EntityDocumentation doc) {
        this.name = name;
        this.contents = contents;
        this.doc = doc;
    }

    public String getName() {
        return name;
    }

    public String getContents() {
        return contents;
    }
}
