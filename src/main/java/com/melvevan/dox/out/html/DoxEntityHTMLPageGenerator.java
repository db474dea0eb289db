/*
 * Builds the HTML page for one documented entity and, through static helpers, the shared sidebar
 * and the index page. The constructor sorts the entity's children by kind into five lists. It also
 * renders each top-level documentation node into one of six section buffers using
 * DoxHTMLElementGenerator. toPage reads those buffers, so it works only after construction has
 * filled them. toPage stacks the heading block, the non-empty sections and the child listings in a
 * doc container, puts the sidebar before it and prefixes the header.
 */
package com.melvevan.dox.out.html;

import com.melvevan.dox.documentation.DocNode;
import com.melvevan.dox.documentation.EntityDocumentation;
import com.melvevan.dox.documentation.ExampleNode;
import com.melvevan.dox.documentation.ParameterNode;
import com.melvevan.dox.documentation.RemarksNode;
import com.melvevan.dox.documentation.ReturnsNode;
import com.melvevan.dox.documentation.SeeAlsoNode;
import com.melvevan.dox.documentation.SummaryNode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DoxEntityHTMLPageGenerator {

    /**
     * The entity whose page this is; toPage reads its namespace, type, name, signature and ID.
     */
    private EntityDocumentation doc;

    /**
     * Section buffers, each holding the rendered HTML of the matching top-level documentation
     * nodes in document order; an empty buffer means its heading is left out of the page.
     */
    private StringBuilder summary;
    private StringBuilder remarks;
    private StringBuilder examples;
    private StringBuilder seeAlso;
    private StringBuilder parameters;
    private StringBuilder returns;

    /**
     * Direct children split by entity type; children of any other type are kept in no list and so
     * are never listed on the page.
     */
    private List<EntityDocumentation> constructors;
    private List<EntityDocumentation> staticProps;
    private List<EntityDocumentation> instanceProps;
    private List<EntityDocumentation> staticMethods;
    private List<EntityDocumentation> instanceMethods;

    public DoxEntityHTMLPageGenerator(EntityDocumentation doc) {

        // The buffers and lists must exist before sortChildren and generateSections run below, as
        // both append to them.
        this.summary = new StringBuilder();
        this.remarks = new StringBuilder();
        this.examples = new StringBuilder();
        this.seeAlso = new StringBuilder();
        this.parameters = new StringBuilder();
        this.returns = new StringBuilder();

        this.constructors = new ArrayList<EntityDocumentation>();
        this.staticProps = new ArrayList<EntityDocumentation>();
        this.instanceProps = new ArrayList<EntityDocumentation>();
        this.staticMethods = new ArrayList<EntityDocumentation>();
        this.instanceMethods = new ArrayList<EntityDocumentation>();

        this.doc = doc;
        sortChildren(doc);
        generateSections(doc);
    }

    /**
     * Can be called more than once: the buffers are only read, and the child listing is rebuilt on
     * each call.
     */
    public HTMLPage toPage(String header, String sidebar) {

        // Namespace, entity type and title come before the signature block, as an h4, an inline
        // code tag and an h1, each with its own class.
        String namespace = HTMLElement.h(4, "dox-namespace-heading", "", doc.getNamespace());
        String entityType = HTMLElement.inlineCode("dox-entity-type", "", doc.getEntity().getType().toString());
        String name = HTMLElement.h(1, "dox-entity-title", "", doc.getName());
        String signature = HTMLElement.code(doc.getSignature());
        String summary = this.summary.toString();
        String remarks = this.remarks.toString();
        String examples = this.examples.toString();
        String seeAlso = this.seeAlso.toString();
        String parameters = this.parameters.toString();
        String returns = this.returns.toString();

        StringBuilder pageBuilder = new StringBuilder();

        pageBuilder.append(namespace);
        pageBuilder.append(entityType);
        pageBuilder.append(name);
        pageBuilder.append(signature);
        // A section and its heading appear only if its buffer is non-empty; Parameters uses an h3
        // while the other sections use h2. With only a summary and one instance method, the page
        // shows Summary, then a Methods heading with one link box, and nothing else.
        if (!summary.equals("")) {
            pageBuilder.append(HTMLElement.h(2, "Summary"));
            pageBuilder.append(summary);
        }
        if (!parameters.equals("")) {
            pageBuilder.append(HTMLElement.h(3, "Parameters"));
            pageBuilder.append(parameters);
        }
        if (!returns.equals("")) {
            pageBuilder.append(HTMLElement.h(2, "Returns"));
            pageBuilder.append(returns);
        }
        if (!examples.equals("")) {
            pageBuilder.append(HTMLElement.h(2, "Examples"));
            pageBuilder.append(examples);
        }
        if (!remarks.equals("")) {
            pageBuilder.append(HTMLElement.h(2, "Remarks"));
            pageBuilder.append(remarks);
        }
        // Child listings go between Remarks and See Also.
        pageBuilder.append(generateChildSection());
        if (!seeAlso.equals("")) {
            pageBuilder.append(HTMLElement.h(2, "See Also"));
            pageBuilder.append(seeAlso);
        }
        // The second argument is the id, so this container gets id dox-doc-container and an empty
        // class.
        String docContainer = HTMLElement.div("", "dox-doc-container", pageBuilder.toString());
        pageBuilder = new StringBuilder();

        // The sidebar comes before the content inside the outer container, and the header sits
        // outside that container.
        pageBuilder.append(sidebar);
        pageBuilder.append(docContainer);

        String pageContainer = HTMLElement.div("", "dox-container", pageBuilder.toString());

        String page = header + pageContainer;

        // The file name is the entity ID with the characters in HTMLLinkResolver removed, plus
        // ".html", as in every link to this page.
        return new HTMLPage(HTMLLinkResolver.getPath(doc), page, doc);
    }

    /**
     * Makes one list item per entity, in the given order, each linking to the entity's page by its
     * bare file name and labelled with the entity name.
     */
    public static String generateSidebar(List<EntityDocumentation> docs) {

        List<String> listItems = docs.stream()
            .map(doc -> HTMLElement.a(HTMLLinkResolver.getPath(doc), doc.getName()))
            .collect(Collectors.toList());

        String list = HTMLElement.ul(listItems);

        return HTMLElement.div("", "dox-entities-sidebar", list);
    }

    /**
     * Wraps the given contents in the same container layout as an entity page; the index has no
     * entity, so its doc is null and its name is fixed.
     */
    public static HTMLPage generateIndexPage(String header, String sidebar, String contents) {

        StringBuilder pageBuilder = new StringBuilder();

        pageBuilder.append(contents);

        String docContainer = HTMLElement.div("", "dox-doc-container", pageBuilder.toString());
        pageBuilder = new StringBuilder();

        pageBuilder.append(sidebar);
        pageBuilder.append(docContainer);

        String pageContainer = HTMLElement.div("", "dox-container", pageBuilder.toString());

        String page = header + pageContainer;

        return new HTMLPage("index.html", page, null);
    }


    /**
     * Keeps each kind's children in their original order; children of other types fall to the
     * default branch and are dropped.
     */
    private void sortChildren(EntityDocumentation doc) {

        for (EntityDocumentation child: doc.getChildren()) {
            switch (child.getEntity().getType()) {
                case CONSTRUCTOR:
                    constructors.add(child);
                    break;
                case STATIC_PROPERTY:
                    staticProps.add(child);
                    break;
                case INSTANCE_PROPERTY:
                    instanceProps.add(child);
                    break;
                case STATIC_METHOD:
                    staticMethods.add(child);
                    break;
                case INSTANCE_METHOD:
                    instanceMethods.add(child);
                    break;
                default:
                    break;
            }
        }
    }

    private String generateChildSection() {

        StringBuilder builder = new StringBuilder();

        // Within Properties and within Methods, static members come before instance members; the
        // copies leave the per-kind lists unchanged.
        List<EntityDocumentation> properties = new ArrayList<EntityDocumentation>(staticProps);
        properties.addAll(instanceProps);

        List<EntityDocumentation> methods = new ArrayList<EntityDocumentation>(staticMethods);
        methods.addAll(instanceMethods);

        listChildSection("Constructors", constructors, builder);
        listChildSection("Properties", properties, builder);
        listChildSection("Methods", methods, builder);

        return builder.toString();
    }

    private void listChildSection(String title, List<EntityDocumentation> children, StringBuilder builder) {

        // An empty list adds nothing, not even the heading.
        if (children.size() == 0) return;

        HTMLElement.h(3, title, builder);

        for (EntityDocumentation doc: children) {
            builder.append(linkSection(doc));
        }

    }

    /**
     * Gives a box with an h5 link labelled by the entity's shortened signature, followed by its
     * summary paragraphs.
     */
    private String linkSection(EntityDocumentation doc) {

        String link = HTMLElement.h(5, HTMLLinkResolver.linkTo(doc));
        String summary = getSummary(doc);
        return HTMLElement.div("dox-child-entity-container", "", String.format("%s%s", link, summary));
    }

    /**
     * Only top-level nodes are routed; each goes to the buffer for its type, and repeated nodes of
     * one type are concatenated. Other node types at this level, such as exceptions, appear
     * nowhere on the page.
     */
    private void generateSections(EntityDocumentation doc) {


        DoxHTMLElementGenerator generator = new DoxHTMLElementGenerator();

        for (DocNode rootNode: doc.getDocumentation().getChildren()) {

            if (rootNode instanceof SummaryNode) {
                generator.element(rootNode, this.summary);
            } else if (rootNode instanceof RemarksNode) {
                generator.element(rootNode, this.remarks);
            } else if (rootNode instanceof ExampleNode) {
                generator.element(rootNode, this.examples);
            } else if (rootNode instanceof SeeAlsoNode) {
                // A see-also that resolved to an entity becomes a link box with that entity's
                // summary; an unresolved one is rendered from its own nodes.
                EntityDocumentation linkedDoc = ((SeeAlsoNode) rootNode).getResolvedEntity();
                if (linkedDoc != null) {
                    this.seeAlso.append(this.linkSection(linkedDoc));
                } else {
                    generator.element(rootNode, this.seeAlso);
                }
            } else if (rootNode instanceof ParameterNode) {
                generator.element(rootNode, this.parameters);
            } else if (rootNode instanceof ReturnsNode) {
                generator.element(rootNode, this.returns);
            }
        }
    }

    /**
     * Collects only the target's top-level summary nodes; an entity with none yields an empty
     * string, so its link box holds just the link.
     */
    private static String getSummary(EntityDocumentation doc) {
        StringBuilder builder = new StringBuilder();

        DoxHTMLElementGenerator generator = new DoxHTMLElementGenerator();

        for (DocNode rootNode: doc.getDocumentation().getChildren()) {

            if (rootNode instanceof SummaryNode) {
                generator.element(rootNode, builder);
            }
        }

        return builder.toString();
    }
}
