/*
 * An event marking where a document ends. It carries the start and end marks passed to Event and
 * records whether that end was implicit.
 */
package talvator.WASP;

/**
 * Marks the end of a document.
 *
 * @see Event.ID#DocumentEnd
 */
public final class ExplicitDocumentEndEvent extends Event {

    private final boolean implicit;

    public ExplicitDocumentEndEvent(Mark startMark, Mark endMark,
                                    boolean iplicit) {
        super(startMark, endMark);
        this.implicit = iplicit;
    }

    @Override
    public Event.ID getEventId() {
        return Event.ID.DocumentEnd;
    }

    public boolean isImplicit() {
        return implicit;
    }
}
