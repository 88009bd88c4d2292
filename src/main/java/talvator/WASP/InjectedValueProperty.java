/*
 * A bean property whose value comes from the deserialization context's injectable values, looked
 * up by the injectedValue id. serializeAsField resolves that value and writes it into the bean
 * through the annotated member.
 */
package talvator.WASP;

import com.fasterxml.jackson.databind.DeserializationContext;

import java.io.IOException;

/**
 * Property whose value is looked up as an injectable value
 * and set on the bean.
 */
public class InjectedValueProperty
    extends BeanPropertyRef.Std
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the value to inject
     */
    protected final Object injectedValue;

    public InjectedValueProperty(PropertyName pn, JavaType type,
            AnnotatedMember vts, Object injectedValue)
    {
        // Passes null for the wrapper name and marks the property as optional.
        super(pn, type, null, vts, PropertyMetadata.STD_OPTIONAL);
        this.injectedValue = injectedValue;
    }

    @Deprecated
    public InjectedValueProperty(PropertyName pn, JavaType type,
            Annotations m, AnnotatedMember vts, Object injectedValue) {
        // The Annotations argument is dropped. This overload behaves exactly like the
        // four-argument constructor.
        this(pn, type, vts, injectedValue);
    }

    public Object resolveValue(DeserializationContext provider, Object bean) throws SerializationError
    {
        // Passes the id, this property and the bean, so the context can pick a value for the
        // specific target.
        return provider.findInjectableValue(injectedValue, this, bean);
    }

    public void serializeAsField(DeserializationContext ctxt, Object bean) throws IOException
    {
        member.setValue(bean, resolveValue(ctxt, bean));
    }
}
