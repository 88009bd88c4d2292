// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.cot.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A CoT detail element: name, attributes in insertion order, child elements and optional inner text. */
public class CotDetail {
    private final String elementName;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<CotDetail> children = new ArrayList<>();
    private String innerText;

    public CotDetail() {
        this("detail");
    }

    public CotDetail(String elementName) {
        this.elementName = elementName;
    }

    public String getElementName() {
        return elementName;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /** A null value removes the attribute. */
    public void setAttribute(String name, String value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

    public CotAttribute[] getAttributes() {
        List<CotAttribute> list = new ArrayList<>();
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            list.add(new CotAttribute(e.getKey(), e.getValue()));
        }
        return list.toArray(new CotAttribute[0]);
    }

    public void addChild(CotDetail child) {
        children.add(child);
    }

    public int childCount() {
        return children.size();
    }

    public CotDetail getChild(int index) {
        return children.get(index);
    }

    /** The first child at or after startIndex with this element name, or null. */
    public CotDetail getFirstChildByName(int startIndex, String name) {
        for (int i = startIndex; i < children.size(); i++) {
            if (children.get(i).elementName.equals(name)) {
                return children.get(i);
            }
        }
        return null;
    }

    public String getInnerText() {
        return innerText;
    }

    public void setInnerText(String text) {
        innerText = text;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }

    void buildXml(StringBuilder b) {
        b.append('<').append(elementName);
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            b.append(' ').append(e.getKey()).append("='").append(escape(e.getValue())).append('\'');
        }
        if (children.isEmpty() && innerText == null) {
            b.append("/>");
            return;
        }
        b.append('>');
        if (innerText != null) {
            b.append(escape(innerText));
        }
        for (CotDetail child : children) {
            child.buildXml(b);
        }
        b.append("</").append(elementName).append('>');
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        buildXml(b);
        return b.toString();
    }
}
