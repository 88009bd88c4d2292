// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.cot.event;

import android.util.Xml;

import com.galdetix.coremap.maps.time.CoordinatedTime;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.time.Instant;

/** A CoT event; toString() writes it as CoT XML and parse(String) reads it back. */
public class CotEvent {
    private String uid;
    private String type;
    private String how;
    private CoordinatedTime time;
    private CoordinatedTime start;
    private CoordinatedTime stale;
    private CotPoint point;
    private CotDetail detail;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHow(String how) {
        this.how = how;
    }

    public void setTime(CoordinatedTime time) {
        this.time = time;
    }

    public void setStart(CoordinatedTime start) {
        this.start = start;
    }

    public void setStale(CoordinatedTime stale) {
        this.stale = stale;
    }

    public CotPoint getCotPoint() {
        return point;
    }

    public void setPoint(CotPoint point) {
        this.point = point;
    }

    public CotDetail getDetail() {
        return detail;
    }

    public void setDetail(CotDetail detail) {
        this.detail = detail;
    }

    private static void attr(StringBuilder b, String name, String value) {
        if (value != null) {
            b.append(' ').append(name).append("='").append(CotDetail.escape(value)).append('\'');
        }
    }

    private static String time(CoordinatedTime t) {
        return t == null ? null : Instant.ofEpochMilli(t.getMilliseconds()).toString();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("<?xml version='1.0' encoding='UTF-8' standalone='yes'?>");
        b.append("<event version='2.0'");
        attr(b, "uid", uid);
        attr(b, "type", type);
        attr(b, "time", time(time));
        attr(b, "start", time(start));
        attr(b, "stale", time(stale));
        attr(b, "how", how);
        b.append('>');
        if (point != null) {
            point.buildXml(b);
        }
        if (detail != null) {
            detail.buildXml(b);
        }
        return b.append("</event>").toString();
    }

    /** Reads a CoT event from XML. */
    public static CotEvent parse(String xml) {
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(new StringReader(xml));
            p.nextTag();
            CotEvent e = new CotEvent();
            e.uid = p.getAttributeValue(null, "uid");
            e.type = p.getAttributeValue(null, "type");
            e.how = p.getAttributeValue(null, "how");
            e.time = parseTime(p.getAttributeValue(null, "time"));
            e.start = parseTime(p.getAttributeValue(null, "start"));
            e.stale = parseTime(p.getAttributeValue(null, "stale"));
            while (p.nextTag() == XmlPullParser.START_TAG) {
                if (p.getName().equals("point")) {
                    e.point = new CotPoint(number(p, "lat"), number(p, "lon"), number(p, "hae"),
                            number(p, "ce"), number(p, "le"));
                    p.nextTag();
                } else if (p.getName().equals("detail")) {
                    e.detail = readDetail(p);
                } else {
                    readDetail(p);
                }
            }
            return e;
        } catch (Exception ex) {
            throw new IllegalArgumentException("not a CoT event: " + ex.getMessage(), ex);
        }
    }

    private static double number(XmlPullParser p, String name) {
        String v = p.getAttributeValue(null, name);
        return v != null ? Double.parseDouble(v) : CotPoint.UNKNOWN;
    }

    private static CoordinatedTime parseTime(String s) {
        return s == null ? null : new CoordinatedTime(Instant.parse(s).toEpochMilli());
    }

    /** Reads the element the parser is on (a start tag) up to its end tag. */
    private static CotDetail readDetail(XmlPullParser p) throws Exception {
        CotDetail d = new CotDetail(p.getName());
        for (int i = 0; i < p.getAttributeCount(); i++) {
            d.setAttribute(p.getAttributeName(i), p.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        for (int ev = p.next(); ev != XmlPullParser.END_TAG; ev = p.next()) {
            if (ev == XmlPullParser.START_TAG) {
                d.addChild(readDetail(p));
            } else if (ev == XmlPullParser.TEXT) {
                text.append(p.getText());
            }
        }
        if (text.toString().trim().length() > 0) {
            d.setInnerText(text.toString());
        }
        return d;
    }
}
