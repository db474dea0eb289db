package com.melvevan.dox.out.html;

import com.melvevan.dox.documentation.EntityDocumentation;

import java.nio.file.Paths;
import java.util.regex.Pattern;

public class HTMLLinkResolver {

    /**
     * These characters are removed from entity IDs to form file names and hrefs. Parentheses and
     * spaces are kept, so "Foo.bar(int, string)" becomes "Foobar(int string).html".
     */
    private static final String ILLEGAL_CHARACTERS = "[*\\.\"/<>\\[\\]:;|=,]";
    private static final Pattern illegalCharactersPattern = Pattern.compile(ILLEGAL_CHARACTERS);

    public static String getPath(EntityDocumentation doc, EntityDocumentation relativeToDoc) {

        String fullPath = HTMLLinkResolver.getPath(doc);
        String basePath = HTMLLinkResolver.getPath(relativeToDoc);

        // From the folder of the base page to the target page.
        return Paths.get(basePath).resolveSibling("").relativize(Paths.get(fullPath)).toString();
    }

    /**
     * The file name of the entity's page, which is also the href of every link to it.
     */
    public static String getPath(EntityDocumentation doc) {
        // IDs that differ only in removed characters map to the same path.
        return String.format("%s.html", illegalCharactersPattern.matcher(doc.getID()).replaceAll(""));
    }

    public static String linkTo(EntityDocumentation doc, EntityDocumentation relative) {
        return HTMLElement.a(HTMLLinkResolver.getPath(doc, relative), doc.getShortenedSignature());
    }

    public static String linkTo(EntityDocumentation doc) {
        return HTMLElement.a(HTMLLinkResolver.getPath(doc), doc.getShortenedSignature());
    }

    private static String cleaned(String s) {

        return illegalCharactersPattern.matcher(s).replaceAll("");
    }
}
