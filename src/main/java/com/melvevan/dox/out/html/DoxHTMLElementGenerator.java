/*
 * Renders a tree of documentation nodes into HTML by appending to a caller's StringBuilder, so
 * output for sibling nodes lands in document order. The public element method picks the private
 * overload for the node's runtime type. Most overloads write an opening tag, recurse into the
 * node's children through children, then close the tag, making the walk depth-first. The generator
 * keeps no state between calls, so one instance can render any number of trees.
 */
package com.melvevan.dox.out.html;

import com.melvevan.dox.documentation.CodeNode;
import com.melvevan.dox.documentation.ContainerNode;
import com.melvevan.dox.documentation.DocNode;
import com.melvevan.dox.documentation.ExampleNode;
import com.melvevan.dox.documentation.ExceptionNode;
import com.melvevan.dox.documentation.InlineCodeNode;
import com.melvevan.dox.documentation.LinkNode;
import com.melvevan.dox.documentation.ListNode;
import com.melvevan.dox.documentation.ParagraphNode;
import com.melvevan.dox.documentation.ParamRefNode;
import com.melvevan.dox.documentation.ParameterNode;
import com.melvevan.dox.documentation.PermissionNode;
import com.melvevan.dox.documentation.PlaintextNode;
import com.melvevan.dox.documentation.PropertyNode;
import com.melvevan.dox.documentation.RemarksNode;
import com.melvevan.dox.documentation.ReturnsNode;
import com.melvevan.dox.documentation.SeeAlsoNode;
import com.melvevan.dox.documentation.SummaryNode;
import com.melvevan.dox.documentation.ValueNode;

/**
 * Converts Dox nodes to HTML and appends the markup to a StringBuilder.
 */
public class DoxHTMLElementGenerator {

    public DoxHTMLElementGenerator() {

    }

    /**
     * The first matching instanceof check decides the overload, so the order of checks matters if
     * one node type extends another. An unknown type prints a message and adds nothing, its
     * children included.
     */
    public void element(DocNode node, StringBuilder builder) {
        if (node instanceof CodeNode) {
            this.element((CodeNode) node, builder);
        } else if (node instanceof ContainerNode) {
            this.element((ContainerNode) node, builder);
        } else if (node instanceof ExampleNode) {
            this.element((ExampleNode) node, builder);
        } else if (node instanceof ExceptionNode) {
            this.element((ExceptionNode) node, builder);
        } else if (node instanceof InlineCodeNode) {
            this.element((InlineCodeNode) node, builder);
        } else if (node instanceof LinkNode) {
            this.element((LinkNode) node, builder);
        } else if (node instanceof ListNode) {
            this.element((ListNode) node, builder);
        } else if (node instanceof ParagraphNode) {
            this.element((ParagraphNode) node, builder);
        } else if (node instanceof ParameterNode) {
            this.element((ParameterNode) node, builder);
        } else if (node instanceof ParamRefNode) {
            this.element((ParamRefNode) node, builder);
        } else if (node instanceof PermissionNode) {
            this.element((PermissionNode) node, builder);
        } else if (node instanceof PlaintextNode) {
            this.element((PlaintextNode) node, builder);
        } else if (node instanceof PropertyNode) {
            this.element((PropertyNode) node, builder);
        } else if (node instanceof RemarksNode) {
            this.element((RemarksNode) node, builder);
        } else if (node instanceof ReturnsNode) {
            this.element((ReturnsNode) node, builder);
        } else if (node instanceof SeeAlsoNode) {
            this.element((SeeAlsoNode) node, builder);
        } else if (node instanceof SummaryNode) {
            this.element((SummaryNode) node, builder);
        } else if (node instanceof ValueNode) {
            this.element((ValueNode) node, builder);
        } else {
            System.out.println("Node instance unknown.");
        }
    }

    /**
     * Renders each child in order through the dispatcher, which is how nested nodes of any type
     * are reached.
     */
    private void children(DocNode node, StringBuilder builder) {
        for (DocNode child : node.getChildren()) {
            this.element(child, builder);
        }
    }

    /**
     * Block code keeps the children's text inside pre and code elements carrying the dox-pre,
     * dox-code and prettyprint classes.
     */
    private void element(CodeNode node, StringBuilder builder) {
        builder.append("<pre class=\"dox-pre prettyprint custom-prettyprint\">");
        builder.append("<code class=\"dox-code\">");
        this.children(node, builder);
        builder.append("</code>");
        builder.append("</pre>");
    }

    /**
     * Adds no markup of its own; only the children appear.
     */
    private void element(ContainerNode node, StringBuilder builder) {
        this.children(node, builder);
    }

    private void element(ExampleNode node, StringBuilder builder) {
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }

    /**
     * The exception name comes first as its own code paragraph, then the description paragraph.
     */
    private void element(ExceptionNode node, StringBuilder builder) {
        builder.append(String.format("<p><code>%s</code></p>", node.getName()));
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }

    /**
     * The leading space separates the code from the text before it, since plaintext nodes lose
     * their trailing whitespace.
     */
    private void element(InlineCodeNode node, StringBuilder builder) {
        builder.append(" <code>");
        this.children(node, builder);
        builder.append("</code>");
    }

    private void element(LinkNode node, StringBuilder builder) {

        // Turns angle brackets into entities so generic names render as text: "List<T>" becomes
        // "List&lt;T&gt;".
        String escapedLinkText = node.getLinkText().replaceAll("<", "&lt;").replaceAll(">", "&gt;");

        // An unresolved link shows its text as inline code; a resolved one becomes an anchor to
        // the target's page file. In both cases the children follow the link text, after a leading
        // space.
        if (node.getResolvedEntity() == null) {
            builder.append(String.format(" <code>%s</code>", escapedLinkText));
            this.children(node, builder);
        } else {
            builder.append(" ");
            builder.append(HTMLElement.a(HTMLLinkResolver.getPath(node.getResolvedEntity()), escapedLinkText));
            this.children(node, builder);
        }
    }

    /**
     * Opens and closes a plain list element; the list's entries come from the children.
     */
    private void element(ListNode node, StringBuilder builder) {
        builder.append("<ul>");
        this.children(node, builder);
        builder.append("</ul>");
    }

    private void element(ParagraphNode node, StringBuilder builder) {
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }

    /**
     * The parameter name is written as a code paragraph before its description.
     */
    private void element(ParameterNode node, StringBuilder builder) {
        builder.append("<p>");
        builder.append(String.format("<p><code>%s</code></p>", node.getName().getContents()));
        this.children(node, builder);
        builder.append("</p>");
    }

    private void element(ParamRefNode node, StringBuilder builder) {
        // The parameter name is shown as inline code, like an unresolved link.
        builder.append(String.format(" <code>%s</code>", node.getParameterNode().getName().getContents()));
        this.children(node, builder);
    }

    /**
     * Permission, property and value nodes each start with an h3 heading naming the kind, then a
     * paragraph of the children.
     */
    private void element(PermissionNode node, StringBuilder builder) {
        HTMLElement.h(3, "Permission", builder);
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }

    private void element(PlaintextNode node, StringBuilder builder) {
        // Removes only trailing whitespace, so "  foo bar \n" becomes "  foo bar"; leading spaces
        // are kept.
        builder.append(node.getContents().replaceFirst("\\s+$", ""));
    }

    private void element(PropertyNode node, StringBuilder builder) {
        HTMLElement.h(3, "Property", builder);
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }

    private void element(RemarksNode node, StringBuilder builder) {
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }

    private void element(ReturnsNode node, StringBuilder builder) {
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }

    private void element(SeeAlsoNode node, StringBuilder builder) {
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }

    private void element(SummaryNode node, StringBuilder builder) {
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }

    private void element(ValueNode node, StringBuilder builder) {
        HTMLElement.h(3, "Value", builder);
        builder.append("<p>");
        this.children(node, builder);
        builder.append("</p>");
    }
}
