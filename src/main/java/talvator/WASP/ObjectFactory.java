/*
 * Builds a PropertyValueResolver from a JavaType, a config and PropertyInfo.
 */
package talvator.WASP;

public interface ObjectFactory {

    public PropertyValueResolver create(JavaType cls, com.fasterxml.jackson.databind.a cfg, PropertyInfo pi)
            throws JsonMappingException;
}
