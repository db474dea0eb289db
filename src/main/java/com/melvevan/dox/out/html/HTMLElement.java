/*
 * Static helpers that format HTML elements, either as returned strings or by appending to a
 * StringBuilder. Contents, class names, ids and hrefs are inserted exactly as given, with no
 * escaping, so callers pass markup ready to embed. Each class and id attribute is written even
 * when empty, as class="".
 */
package com.melvevan.dox.out.html;

import java.util.List;

public class HTMLElement {


    /**
     * The short forms pass empty class and id strings to the full forms.
     */
    public static void h(int size, String contents, StringBuilder builder) {
        h(size, "", "", contents, builder);
    }

    public static void h(int size, String className, String id, String contents, StringBuilder builder) {

        // Clamps the level to 1 through 6, so h(0, ...) writes h1 and h(9, ...) writes h6.
        size = Math.max(1, Math.min(6, size));

        builder.append(String.format("<h%d class=\"%s\" id=\"%s\">", size, className, id));
        builder.append(contents);
        builder.append(String.format("</h%d>", size));
    }

    public static String h(int size, String contents) {
        return h(size, "", "", contents);
    }

    public static String h(int size, String className, String id, String contents) {

        // Same clamping as the appending form.
        size = Math.max(1, Math.min(6, size));

        return String.format("<h%d class=\"%s\" id=\"%s\">%s</h%d>", size, className, id, contents, size);
    }

    public static String a(String href, String label) {

        return String.format("<a href=\"%s\">%s</a>", href, label);
    }

    public static String div(String contents) {
        return div("", "", contents);
    }

    /**
     * The second argument is the id, not a class: div("", "x", c) gives <div class=""
     * id="x">c</div>.
     */
    public static String div(String className, String id, String contents) {

        return String.format("<div class=\"%s\" id=\"%s\">%s</div>", className, id, contents);
    }

    /**
     * Unlike code(String), this form writes no id attribute and appends to the builder instead of
     * returning.
     */
    public static void code(String c, StringBuilder builder) {
        builder.append("<pre class=\"prettyprint custom-prettyprint\">");
        builder.append("<code class=\"\">");

        builder.append(c);

        builder.append("</code>");
        builder.append("</pre>");
    }

    public static String code(String contents) {
        return code("", "", contents);
    }

    /**
     * The given class is placed before the prettyprint classes on the pre element.
     */
    public static String code(String className, String id, String contents) {
        
        return String.format("<pre class=\"%s prettyprint custom-prettyprint\" id=\"%s\"><code class=\"\">%s</code></pre>", className, id, contents);
    }

    public static String inlineCode(String contents) {
        return inlineCode("", "", contents);
    }

    public static String inlineCode(String className, String id, String contents) {
        return String.format("<code class=\"%s\" id=\"%s\">%s</code>", className, id, contents);
    }

    public static String ul(List<String> items) {
        return ul("", "", items);
    }

    /**
     * Each item is wrapped in li as given; an empty list gives an empty ul element.
     */
    public static String ul(String className, String id, List<String> items) {

        StringBuilder contents = new StringBuilder();

        contents.append(String.format("<ul class=\"%s\" id=\"%s\">", className, id));

        for (String item: items) {
            contents.append(String.format("<li>%s</li>", item));
        }

        contents.append("</ul>");

        return contents.toString();
    }

    public static String p(String contents) {
        return p("", "", contents);
    }

    public static String p(String className, String id, String contents) {
        return String.format("<p class=\"%s\" id=\"%s\">%s</p>", className, id, contents);
    }
}
