package talvator.WASP;

/**
 * Exception thrown when a `null` value is encountered for a property.
 */
public class InvalidNullPropertyException extends MismatchException {
  private static final long serialVersionUID = 1;

  /**
   * Property for which `null` was encountered.
   */
  protected final PropertyRef property;

  /**
   * Simple constructor intended for sub-classes to use.
   */
  protected InvalidNullPropertyException(com.fasterxml.jackson.databind.b ctxt, String msg,
      PropertyRef prop) {
    super(ctxt.Z(), msg);
    this.property = prop;
  }

  /**
   * The message describes the property, with "<UNKNOWN>" passed to NameFormatter as the fallback.
   * The target type is set only when valueType is non-null.
   */
  public static InvalidNullPropertyException fromNullValue(
      com.fasterxml.jackson.databind.b ctxt, PropertyRef prop, ValueType valueType) {
    String msg = String.format("Invalid `null` value encountered for property %s",
        NameFormatter.describe(prop, "<UNKNOWN>"));
    InvalidNullPropertyException ex = new InvalidNullPropertyException(ctxt, msg, prop);
    if (valueType != null) {
      ex.setTargetType(valueType);
    }
    return ex;
  }

  /**
   * Accessor for getting information about property for which `null` was set, if information
   * present; otherwise returns `null`.
   *
   * @return Property for which `null` was set, if known; `null` if not available
   */
  public PropertyRef getProperty() {
    return property;
  }
}
