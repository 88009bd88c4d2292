/*
 * Represents a document end as a Statement: it stores the start and end marks through the parent
 * constructor and reports Statement.Type.DocumentEnd.
 */
package talvator.WASP;

public final class DocumentEndEvent extends Statement {
  public DocumentEndEvent(Mark startMark, Mark endMark) {
    super(startMark, endMark);
  }

  @Override
  public Statement.Type getType() {
    return Statement.Type.DocumentEnd;
  }
}
