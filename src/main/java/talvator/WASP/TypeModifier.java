/*
 * Declares a single-method hook mapping a property's ResolvedType to another, plus a nested
 * default that passes the type through.
 */
package talvator.WASP;

public interface TypeModifier {
  ResolvedType modifyType(com.fasterxml.jackson.databind.a context, PropertyInfo property, ResolvedType type);

  /** Returns the given type unchanged. */
  class NoOpTypeModifier implements TypeModifier {
    @Override
    public ResolvedType modifyType(com.fasterxml.jackson.databind.a context, PropertyInfo property,
        ResolvedType type) {
      return type;
    }
  }
}
