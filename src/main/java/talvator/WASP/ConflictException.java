/*
 * Exception reporting a conflict between two marked positions, with optional header, detail and
 * footer text and an optional cause. The three shorter constructors each pass null for the footer,
 * the cause or both to the six-argument constructor, which sets every field. getMessage returns
 * toString rather than the text handed to the superclass, so callers see a multi-line report with
 * one line per non-null part.
 */
package talvator.WASP;

public class ConflictException extends AppRuntimeException
{
    private static final long serialVersionUID = -9119388488683035101L;

    private String header;
    private Mark origin;
    private String detail;
    private Mark destination;
    private String footer;

    protected ConflictException(String header, Mark origin, String detail, Mark destination) {
        this(header, origin, detail, destination, null, null);
    }

    protected ConflictException(String header, Mark origin, String detail,
                                Mark destination, Throwable cause)
    {
        this(header, origin, detail, destination, null, cause);
    }

    protected ConflictException(String header, Mark origin, String detail,
                                Mark destination, String footer)
    {
        this(header, origin, detail, destination, footer, null);
    }

    protected ConflictException(String header, Mark origin, String detail,
                                Mark destination, String footer, Throwable cause)
    {
        // This superclass text is not what getMessage returns. String concatenation renders null
        // parts as "null", so header "Clash", detail null and destination null give "Clash; null;
        // null".
        super(header + "; " + detail + "; " + destination, cause);
        this.header = header;
        this.origin = origin;
        this.detail = detail;
        this.destination = destination;
        this.footer = footer;
    }
    public String getHeader() {
        return this.header;
    }

    public Mark getOrigin() {
        return this.origin;
    }

    public String getDetail() {
        return this.detail;
    }

    public Mark getDestination() {
        return this.destination;
    }

    @Override
    public String getMessage() {
        // The result ends with a newline whenever any part is set, and is the empty string when
        // every part is null.
        return this.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.header != null) {
            sb.append(this.header);
            sb.append("\n");
        }
        // The origin line is printed only when the origin is set and at least one of these holds:
        // detail is null, destination is null, or the two marks differ in e(), d() or b(). With
        // detail and destination both set and the marks equal on all three, only the destination
        // line appears.
        if (this.origin != null
                &&
                (this.detail == null || this.destination == null || !this.origin.e().equals(this.destination.e()) || this.origin.d() != destination.d()  || this.origin.b() != destination.b())) {
            sb.append(this.origin.toString());
            sb.append("\n");
        }
        if (this.detail != null) {
            sb.append(this.detail);
            sb.append("\n");
        }
        if (this.destination != null) {
            sb.append(this.destination.toString());
            sb.append("\n");
        }
        if (this.footer != null) {
            sb.append(this.footer);
            sb.append("\n");
        }
        return sb.toString();
    }
}
