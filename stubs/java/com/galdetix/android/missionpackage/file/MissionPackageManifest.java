// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.missionpackage.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A mission package: map items (as CoT) and files; save() writes it as a zip with a manifest. */
public class MissionPackageManifest {
    private final String uid = UUID.randomUUID().toString();
    private final String name;
    private final File directory;
    private final List<MissionPackageContent> mapItems = new ArrayList<>();
    private final List<MissionPackageContent> files = new ArrayList<>();

    public MissionPackageManifest(String name, String directoryPath) {
        this.name = name;
        this.directory = new File(directoryPath);
    }

    public String getName() {
        return name;
    }

    public List<MissionPackageContent> getMapItems() {
        return mapItems;
    }

    public List<MissionPackageContent> getFiles() {
        return files;
    }

    public boolean addContent(MissionPackageContent content) {
        return !mapItems.contains(content) && mapItems.add(content);
    }

    public boolean removeContent(MissionPackageContent content) {
        return mapItems.remove(content) || files.remove(content);
    }

    public boolean addFile(File file, String uid) {
        MissionPackageContent content = new MissionPackageContent(uid + "/" + file.getName(), file);
        content.setParameter("uid", uid);
        return files.add(content);
    }

    /** The zip file the package is saved to. */
    public File getPath() {
        return new File(directory, name.endsWith(".zip") ? name : name + ".zip");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    public File save() throws IOException {
        List<MissionPackageContent> all = new ArrayList<>(mapItems);
        all.addAll(files);
        StringBuilder m = new StringBuilder("<MissionPackageManifest version=\"2\"><Configuration>")
                .append("<Parameter name=\"uid\" value=\"").append(uid).append("\"/>")
                .append("<Parameter name=\"name\" value=\"").append(esc(name)).append("\"/>")
                .append("</Configuration><Contents>");
        for (MissionPackageContent c : all) {
            m.append("<Content ignore=\"false\" zipEntry=\"").append(esc(c.getZipEntry())).append("\">");
            for (MissionPackageContent.NameValuePair p : c.getParameters().values()) {
                m.append("<Parameter name=\"").append(esc(p.getName())).append("\" value=\"")
                        .append(esc(p.getValue())).append("\"/>");
            }
            m.append("</Content>");
        }
        m.append("</Contents></MissionPackageManifest>");
        File out = getPath();
        directory.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out))) {
            zip.putNextEntry(new ZipEntry("MANIFEST/manifest.xml"));
            zip.write(m.toString().getBytes(StandardCharsets.UTF_8));
            for (MissionPackageContent c : all) {
                zip.putNextEntry(new ZipEntry(c.getZipEntry()));
                zip.write(c.read());
            }
        }
        return out;
    }
}
