// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.missionpackage.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** One entry of a mission package: a zip entry (bytes or a file) with named parameters. */
public class MissionPackageContent {
    public static class NameValuePair {
        private final String name;
        private final String value;

        NameValuePair(String name, String value) {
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

    private final String zipEntry;
    private final byte[] data;
    private final File file;
    private final Map<String, NameValuePair> parameters = new LinkedHashMap<>();

    public MissionPackageContent(String zipEntry, byte[] data) {
        this.zipEntry = zipEntry;
        this.data = data;
        this.file = null;
    }

    public MissionPackageContent(String zipEntry, File file) {
        this.zipEntry = zipEntry;
        this.data = null;
        this.file = file;
    }

    public String getZipEntry() {
        return zipEntry;
    }

    public NameValuePair getParameter(String name) {
        return parameters.get(name);
    }

    public void setParameter(String name, String value) {
        parameters.put(name, new NameValuePair(name, value));
    }

    Map<String, NameValuePair> getParameters() {
        return parameters;
    }

    byte[] read() throws IOException {
        return data != null ? data : Files.readAllBytes(file.toPath());
    }
}
