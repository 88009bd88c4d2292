package talvator.WASP;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Factory for {@link ValueNode}, {@link SchemaArray} and {@link SchemaObject} instances.
 */
public interface ValueFactory {

    /**
     * Boxed parameter types such as Float accept null, unlike the primitive variants. How null is
     * mapped depends on the implementation.
     */
    ValueNode floatNode(Float v);

    ValueNode primitiveFloatNode(float v);

    ValueNode intNode(int v);

    ValueNode byteNode(byte v);

    ValueNode doubleNode(double v);

    ValueNode longNode(long v);

    ValueNode shortNode(short v);

    ValueNode decimalNode(Decimal v);

    ValueNode boxedByteNode(Byte v);

    ValueNode boxedIntNode(Integer v);

    /**
     * Create a node that does not have a value
     * @return a node with no value
     */
    ValueNode nullNode();

    ValueNode textNode(String text);

    ValueNode bigIntegerNode(BigInteger v);

    ValueNode boxedLongNode(Long v);

    ValueNode bigDecimalNode(BigDecimal v);

    ValueNode binaryNode(byte[] value, int offset, int length);

    ValueNode pojoNode(Object pojo);

    ValueNode binaryNode(byte[] data);

    SchemaArray arrayNode(int capacity);

    ValueNode boxedDoubleNode(Double v);

    /**
     * Create an empty {@link SchemaArray}
     * @return a new {@code SchemaArray} instance
     */
    SchemaArray arrayNode();

    /**
     * Create an empty {@link SchemaObject}
     * @return a new {@code SchemaObject}
     */
    SchemaObject objectNode();

    ValueNode booleanNode(boolean v);

    ValueNode boxedShortNode(Short v);
}
