// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Renders a plain SVG document to a Picture: svg/g, rect, circle, ellipse, line, polyline,
 * polygon and path (arcs are drawn as straight lines), with fill, stroke, stroke-width (also in
 * style="...") and transform. Document width/height may be absolute or a percentage of the size
 * asked for; the viewBox is fitted into the document size, centred (xMidYMid meet).
 */
public class SvgImage {
    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d*\\.\\d+|\\d+\\.?)([eE][-+]?\\d+)?");
    private static final Pattern PATH_TOKEN = Pattern.compile("[A-Za-z]|" + NUMBER.pattern());
    private static final Pattern TRANSFORM = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");

    private final Element root;
    private String width;
    private String height;

    private SvgImage(Element root) {
        this.root = root;
        width = root.getAttribute("width");
        height = root.getAttribute("height");
    }

    public static SvgImage fromInputStream(InputStream in) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(false);
            return new SvgImage(f.newDocumentBuilder().parse(in).getDocumentElement());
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

    private float[] viewBox() {
        float[] vb = numbers(root.getAttribute("viewBox"));
        return vb.length == 4 ? vb : null;
    }

    private static float length(String value, float whole) {
        if (value == null || value.isEmpty()) {
            return whole;
        }
        float n = numbers(value)[0];
        return value.trim().endsWith("%") ? whole * n / 100f : n;
    }

    /** At the document's own size. */
    public Picture renderToPicture() {
        float[] vb = viewBox();
        float w = length(width, vb != null ? vb[2] : 0);
        float h = length(height, vb != null ? vb[3] : 0);
        return renderToPicture(Math.round(w), Math.round(h));
    }

    public Picture renderToPicture(int w, int h) {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(w, h);
        float docW = length(width, w);
        float docH = length(height, h);
        float[] vb = viewBox();
        if (vb != null && vb[2] > 0 && vb[3] > 0) {
            float s = Math.min(docW / vb[2], docH / vb[3]);
            canvas.translate((docW - vb[2] * s) / 2, (docH - vb[3] * s) / 2);
            canvas.scale(s, s);
            canvas.translate(-vb[0], -vb[1]);
        }
        draw(root, canvas, Color.BLACK, Color.TRANSPARENT, 1f);
        picture.endRecording();
        return picture;
    }

    private static float[] numbers(String s) {
        Matcher m = NUMBER.matcher(s == null ? "" : s);
        float[] out = new float[0];
        while (m.find()) {
            out = java.util.Arrays.copyOf(out, out.length + 1);
            out[out.length - 1] = Float.parseFloat(m.group());
        }
        return out;
    }

    private static String prop(Element e, String name) {
        for (String decl : e.getAttribute("style").split(";")) {
            String[] kv = decl.split(":", 2);
            if (kv.length == 2 && kv[0].trim().equals(name)) {
                return kv[1].trim();
            }
        }
        return e.hasAttribute(name) ? e.getAttribute(name).trim() : null;
    }

    private static int color(String value, int inherited) {
        if (value == null) {
            return inherited;
        }
        if (value.equals("none")) {
            return Color.TRANSPARENT;
        }
        if (value.startsWith("rgb(")) {
            float[] c = numbers(value);
            return Color.rgb((int) c[0], (int) c[1], (int) c[2]);
        }
        if (value.matches("#[0-9a-fA-F]{3}")) {
            value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2)
                    + value.charAt(3) + value.charAt(3);
        }
        return Color.parseColor(value);
    }

    private static float f(Element e, String name) {
        float[] n = numbers(e.getAttribute(name));
        return n.length > 0 ? n[0] : 0;
    }

    private void draw(Element e, Canvas canvas, int fill, int stroke, float strokeWidth) {
        fill = color(prop(e, "fill"), fill);
        stroke = color(prop(e, "stroke"), stroke);
        String sw = prop(e, "stroke-width");
        strokeWidth = sw != null ? numbers(sw)[0] : strokeWidth;
        canvas.save();
        canvas.concat(transform(e.getAttribute("transform")));
        Path path = new Path();
        switch (e.getTagName()) {
            case "svg":
            case "g":
                for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        draw((Element) n, canvas, fill, stroke, strokeWidth);
                    }
                }
                canvas.restore();
                return;
            case "rect":
                path.addRoundRect(new RectF(f(e, "x"), f(e, "y"), f(e, "x") + f(e, "width"),
                        f(e, "y") + f(e, "height")), f(e, "rx"), f(e, "ry") > 0 ? f(e, "ry") : f(e, "rx"),
                        Path.Direction.CW);
                break;
            case "circle":
                path.addCircle(f(e, "cx"), f(e, "cy"), f(e, "r"), Path.Direction.CW);
                break;
            case "ellipse":
                path.addOval(new RectF(f(e, "cx") - f(e, "rx"), f(e, "cy") - f(e, "ry"),
                        f(e, "cx") + f(e, "rx"), f(e, "cy") + f(e, "ry")), Path.Direction.CW);
                break;
            case "line":
                path.moveTo(f(e, "x1"), f(e, "y1"));
                path.lineTo(f(e, "x2"), f(e, "y2"));
                break;
            case "polyline":
            case "polygon":
                float[] p = numbers(e.getAttribute("points"));
                for (int i = 0; i + 1 < p.length; i += 2) {
                    if (i == 0) {
                        path.moveTo(p[0], p[1]);
                    } else {
                        path.lineTo(p[i], p[i + 1]);
                    }
                }
                if (e.getTagName().equals("polygon")) {
                    path.close();
                }
                break;
            case "path":
                path = parsePath(e.getAttribute("d"));
                break;
            default:
                canvas.restore();
                return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (Color.alpha(fill) > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill);
            canvas.drawPath(path, paint);
        }
        if (Color.alpha(stroke) > 0 && strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(stroke);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    private static Matrix transform(String value) {
        Matrix m = new Matrix();
        Matcher t = TRANSFORM.matcher(value == null ? "" : value);
        while (t.find()) {
            float[] a = numbers(t.group(2));
            Matrix step = new Matrix();
            switch (t.group(1)) {
                case "translate":
                    step.setTranslate(a[0], a.length > 1 ? a[1] : 0);
                    break;
                case "scale":
                    step.setScale(a[0], a.length > 1 ? a[1] : a[0]);
                    break;
                case "rotate":
                    step.setRotate(a[0], a.length > 2 ? a[1] : 0, a.length > 2 ? a[2] : 0);
                    break;
                case "matrix":
                    step.setValues(new float[] {a[0], a[2], a[4], a[1], a[3], a[5], 0, 0, 1});
                    break;
                default:
                    break;
            }
            m.preConcat(step);
        }
        return m;
    }

    private static Path parsePath(String d) {
        Path path = new Path();
        Matcher m = PATH_TOKEN.matcher(d);
        java.util.List<String> tokens = new java.util.ArrayList<>();
        while (m.find()) {
            tokens.add(m.group());
        }
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        char cmd = 'M', prev = ' ';
        int i = 0;
        while (i < tokens.size()) {
            if (Character.isLetter(tokens.get(i).charAt(0))) {
                cmd = tokens.get(i++).charAt(0);
                if (cmd == 'Z' || cmd == 'z') {
                    path.close();
                    x = startX;
                    y = startY;
                    prev = cmd;
                    continue;
                }
            }
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            float[] a = new float[7];
            int n = "MmLlTt".indexOf(cmd) >= 0 ? 2 : "HhVv".indexOf(cmd) >= 0 ? 1
                    : "SsQq".indexOf(cmd) >= 0 ? 4 : "Cc".indexOf(cmd) >= 0 ? 6 : 7;
            for (int k = 0; k < n; k++) {
                a[k] = Float.parseFloat(tokens.get(i++));
            }
            boolean smooth = "CcSs".indexOf(prev) >= 0 && "Ss".indexOf(cmd) >= 0
                    || "QqTt".indexOf(prev) >= 0 && "Tt".indexOf(cmd) >= 0;
            float rx = smooth ? 2 * x - ctrlX : x, ry = smooth ? 2 * y - ctrlY : y;
            switch (Character.toUpperCase(cmd)) {
                case 'M':
                    path.moveTo(x = ox + a[0], y = oy + a[1]);
                    startX = x;
                    startY = y;
                    cmd = rel ? 'l' : 'L';
                    break;
                case 'L':
                    path.lineTo(x = ox + a[0], y = oy + a[1]);
                    break;
                case 'H':
                    path.lineTo(x = ox + a[0], y);
                    break;
                case 'V':
                    path.lineTo(x, y = oy + a[0]);
                    break;
                case 'C':
                    path.cubicTo(ox + a[0], oy + a[1], ctrlX = ox + a[2], ctrlY = oy + a[3], x = ox + a[4], y = oy + a[5]);
                    break;
                case 'S':
                    path.cubicTo(rx, ry, ctrlX = ox + a[0], ctrlY = oy + a[1], x = ox + a[2], y = oy + a[3]);
                    break;
                case 'Q':
                    path.quadTo(ctrlX = ox + a[0], ctrlY = oy + a[1], x = ox + a[2], y = oy + a[3]);
                    break;
                case 'T':
                    path.quadTo(ctrlX = rx, ctrlY = ry, x = ox + a[0], y = oy + a[1]);
                    break;
                default: // 'A': drawn as a straight line to the arc's end point
                    path.lineTo(x = ox + a[5], y = oy + a[6]);
                    break;
            }
            prev = cmd;
        }
        return path;
    }
}
