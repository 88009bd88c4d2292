// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.cot.event;

public class CotAttribute {
    private final String name;
    private final String value;

    public CotAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
