/*
 * Renders the page for one class after DoxDocumentation has linked it to a second class. The test
 * checks the page's file name, the order in which header, container and nav appear, that an empty
 * Remarks section is left out, that static members come before instance ones, and how resolved and
 * unresolved see-also entries render.
 */
package com.melvevan.dox.out.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvevan.dox.documentation.DoxDocumentation;
import com.melvevan.dox.documentation.EntityDocumentation;
import com.melvevan.dox.parsing.csharp.DoxCSParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class DoxEntityHTMLPageGeneratorTest {

    /**
     * Count is declared after Move and the class has no remarks; one seealso points at Weapon,
     * which is parsed next, and one at a type that never exists.
     */
    private static final String SOURCE = "namespace Game {\n"
            + "    /// <summary>A player.</summary>\n"
            + "    /// <seealso cref=\"T:Game.Weapon\"/>\n"
            + "    /// <seealso cref=\"T:Game.Missing\"/>\n"
            + "    public class Player {\n"
            + "        /// <summary>Moves.</summary>\n"
            + "        public void Move(int dx) {\n"
            + "        }\n"
            + "        /// <summary>Counts.</summary>\n"
            + "        public static int Count() {\n"
            + "        }\n"
            + "    }\n"
            + "}\n";

    @Test
    void pageHoldsOnlyFilledSectionsWithStaticMembersFirst() {
        DoxCSParser parser = new DoxCSParser();
        List<EntityDocumentation> parsed = new ArrayList<EntityDocumentation>(parser.parseFileContents(SOURCE));
        parsed.addAll(parser.parseFileContents("namespace Game {\n    /// <summary>A weapon.</summary>\n    public class Weapon {\n    }\n}\n"));
        // The links must be resolved by DoxDocumentation before rendering, or the Weapon see-also
        // would render as unresolved.
        DoxDocumentation docs = new DoxDocumentation(parsed);
        EntityDocumentation player = docs.getRootDocs().stream()
                .filter(doc -> doc.getName().equals("Player")).findFirst().get();

        // The header string goes before the container div and the nav string just inside it, as
        // the next assertions check.
        HTMLPage page = new DoxEntityHTMLPageGenerator(player).toPage("<header/>", "<nav/>");

        assertEquals("GamePlayerpublic_class_Player_.html", page.getName());
        String html = page.getContents();
        assertTrue(html.startsWith("<header/><div class=\"\" id=\"dox-container\"><nav/>"));
        assertFalse(html.contains("Remarks"));
        // Count is declared after Move but is printed first because it is static.
        assertTrue(html.indexOf("Counts.") < html.indexOf("Moves."));
        // A resolved see-also shows the linked entity's summary, an unresolved one its name.
        assertTrue(html.contains("<a href=\"GameWeaponpublic_class_Weapon_.html\">public class Weapon </a></h5><p>A weapon.</p>"));
        // The unresolved Missing cref keeps only the short name after the namespace, wrapped in a
        // code tag.
        assertTrue(html.contains("<code>Missing</code>"));
    }
}
