// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
// The host's SVG renderer is not rebuilt: this one reads the document's size and draws a plain
// placeholder square in its place.
package atak.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;

import org.w3c.dom.Element;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SvgImage {
    private String width;
    private String height;

    private SvgImage(Element root) {
        width = root.getAttribute("width");
        height = root.getAttribute("height");
    }

    public static SvgImage fromInputStream(InputStream in) {
        try {
            return new SvgImage(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement());
        } catch (Exception e) {
            throw new IllegalArgumentException("not an SVG document", e);
        }
    }

    public void setDocumentWidth(String width) {
        this.width = width;
    }

    public void setDocumentHeight(String height) {
        this.height = height;
    }

    /** At the document's own size (24 when it gives none). */
    public Picture renderToPicture() {
        return renderToPicture(length(width, 24), length(height, 24));
    }

    public Picture renderToPicture(int w, int h) {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(w, h);
        canvas.drawColor(Color.GRAY);
        picture.endRecording();
        return picture;
    }

    /** An absolute length in pixels, or the whole for a percentage or none. */
    private static int length(String value, int whole) {
        if (value == null || value.isEmpty() || value.endsWith("%")) {
            return whole;
        }
        return Math.round(Float.parseFloat(value.replaceAll("[^0-9.]", "")));
    }
}
