package talvator.WASP;

/**
 * Variant of {@link PropertyBase} whose creation mode is an existing property.
 */
public class ExistingProperty extends PropertyBase
{
    public ExistingProperty(TypeResolver type, BeanPropertyRef mutator, String name) {
        super(type, mutator, name);
    }

    @Override
    public ExistingProperty withBinding(BeanPropertyRef b) {
        // Keeps this instance when the binding is the same reference. Otherwise it copies the type
        // resolver and name.
        return (b == this.binding) ? this : new ExistingProperty(typeResolver, b, propertyName);
    }

    @Override
    public TypeInfo.Inclusion getCreationMode() {
        return TypeInfo.Inclusion.EXISTING_PROPERTY;
    }
}
