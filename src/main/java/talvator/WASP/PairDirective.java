/*
 * A Directive-kind statement pairing a name with a list that, when non-null, must hold exactly two
 * items. A null list is stored as is.
 */
package talvator.WASP;

import java.util.List;

public final class PairDirective<T> extends Statement {
  private final String name;

  private final List<T> items;

  public PairDirective(String name, List<T> items, Mark start, Mark end) {
    super(start, end);
    this.name = name;
    // One or three items throw AppRuntimeException naming the size.
    if (items != null && items.size() != 2) {
      throw new AppRuntimeException("Two strings must be provided instead of " + items.size());
    }
    this.items = items;
  }

  @Override
  public Kind kind() {
    return Kind.Directive;
  }

  public String getName() {
    return name;
  }

  public List<T> getItems() {
    return items;
  }
}
