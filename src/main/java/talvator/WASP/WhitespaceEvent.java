/*
 * Whitespace Statement that keeps the marks passed to it and reports Statement.Type.Whitespace;
 * unlike the document-end class, it is not final.
 */
package talvator.WASP;

public class WhitespaceEvent extends Statement {

  public WhitespaceEvent(Mark startMark, Mark endMark) {
    super(startMark, endMark);
  }

  @Override
  public Statement.Type getType() {
    return Statement.Type.Whitespace;
  }
}
