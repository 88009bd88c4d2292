/*
 * Wraps one immutable float as a numeric node. It reports itself as a float-type number and a
 * float value token. It converts to other numeric types through Java casts or BigDecimal, renders
 * text through NumberText, and writes the raw float through the generator's l0 call.
 */
package talvator.WASP;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

public class FloatNode extends NumericNode {
  protected final float _value;

  public FloatNode(float v) {
    _value = v;
  }

  public static FloatNode valueOf(float v) {
    return new FloatNode(v);
  }

  @Override
  public com.fasterxml.jackson.core.c.b numberType() {
    return com.fasterxml.jackson.core.c.b.FLOAT;
  }

  @Override
  public TokenType asToken() {
    return TokenType.VALUE_NUMBER_FLOAT;
  }

  @Override
  public boolean isFloatingPointNumber() {
    return true;
  }

  @Override
  public boolean isIntegralNumber() {
    return false;
  }

  @Override
  public boolean canConvertToInt() {
    // Comparisons with NaN are false, so NaN never converts; 3.0E9F fails here even though the
    // (int) cast would clamp it to Integer.MAX_VALUE.
    return _value >= -2.1474836E09F && _value <= 2.1474836E09F;
  }

  @Override
  public boolean canConvertToLong() {
    return _value >= -9.223372E18F && _value <= 9.223372E18F;
  }

  @Override
  public Number numberValue() {
    return Float.valueOf(_value);
  }

  @Override
  public short shortValue() {
    // Narrows through int, keeping the low 16 bits, so 70000.5F becomes 70000 and then 4464.
    return (short)(int)_value;
  }

  @Override
  public int intValue() {
    return (int)_value;
  }

  @Override
  public long longValue() {
    return (long)_value;
  }

  @Override
  public float floatValue() {
    return _value;
  }

  @Override
  public double doubleValue() {
    return _value;
  }

  @Override
  public BigDecimal decimalValue() {
    // The float widens to double first, so 0.1F yields 0.10000000149011612, not 0.1.
    return BigDecimal.valueOf(_value);
  }

  @Override
  public BigInteger bigIntegerValue() {
    return decimalValue().toBigInteger();
  }

  @Override
  public String asText() {
    return NumberText.format(_value);
  }

  @Override
  public final void serialize(com.fasterxml.jackson.core.b g, SerializerProvider provider) throws IOException {
    g.l0(_value);
  }

  @Override
  public boolean isNaN() {
    // True for NaN and for both infinities.
    return !(!Float.isNaN(_value) && !Float.isInfinite(_value));
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (o == null)
      return false;
    if (o instanceof FloatNode) {
      float otherValue = ((FloatNode)o)._value;
      // Float.compare counts NaN equal to NaN and tells 0.0F from -0.0F, which matches the
      // floatToIntBits hash below.
      return (Float.compare(_value, otherValue) == 0);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Float.floatToIntBits(_value);
  }
}
