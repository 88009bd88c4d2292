/*
 * Chooses an Accessor for a JavaType by trying shortcuts before building handlers.
 * findSimpleAccessor returns one of five shared static accessors for int, long, boolean, String
 * and Object (in primitive or wrapper form), or a fresh one for SchemaNode subtypes. Setter, field
 * and creator-parameter resolution then try buildContainerAccessor, which accepts only non-array
 * Collection and Map types that isCoreClass passes, before falling back to a PropertyHandler with
 * the default name "set". Getter and accessor resolution skip the container step, and
 * back-reference resolution skips all shortcuts. The class holds no instance state, so copy simply
 * returns a new instance.
 */
package talvator.WASP;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Default factory implementation, constructs accessors for simple types,
 * as well as basic collection and map types.
 */
public class SimpleAccessorFactory extends AccessorFactory
        implements Serializable
{
    private static final long serialVersionUID = 2L;

    // We have some well-known classes we can check
    private final static Class<?> objectType = Object.class;
    /**
     * These constants are compared with == below, so only the exact class matches; nodeType is
     * instead checked with isAssignableFrom and so also matches subclasses.
     */
    private final static Class<?> stringType = String.class;
    private final static Class<?> nodeType = SchemaNode.class;

    /**
     * Built once with a null config and shared by every call and every factory; one instance
     * serves both forms of a type, so int and Integer both resolve to intAccessor.
     */
    protected final static Accessor stringAccessor = Accessor.fromType(null,
            BasicType.construct(String.class), ValueHandlers.forClass(String.class));

    protected final static Accessor booleanAccessor = Accessor.fromType(null,
            BasicType.construct(boolean.class), ValueHandlers.forClass(boolean.class));

    protected final static Accessor intAccessor = Accessor.fromType(null,
            BasicType.construct(int.class), ValueHandlers.forClass(int.class));

    protected final static Accessor longAccessor = Accessor.fromType(null,
            BasicType.construct(long.class), ValueHandlers.forClass(long.class));

    protected final static Accessor objectAccessor = Accessor.fromType(null,
            BasicType.construct(Object.class), ValueHandlers.forClass(Object.class));


    /**
     * There are no fields to carry over, so a fresh instance is an equivalent copy.
     */
    @Override
    public AccessorFactory copy() {
        return new SimpleAccessorFactory();
    }

    /**
     * Returns null for anything isContainerType rejects, which lets callers fall through to the
     * named-handler path; cfg is passed as both the config and the lookup argument.
     */
    protected Accessor buildContainerAccessor(TypeConfig<?> cfg, JavaType type)
    {
        if (isContainerType(type)) {
            return Accessor.fromType(cfg, type, createValueHandler(cfg, type, cfg));
        }
        return null;
    }

    /**
     * Returns a shared accessor for primitive, wrapper, String and Object
     * types, or a new one for schema node types.
     *
     * @return Accessor for the simple type, if applicable; null if not.
     */
    protected Accessor findSimpleAccessor(TypeConfig<?> cfg, JavaType type)
    {
        final Class<?> rawClass = type.getRawClass();
        // Primitives other than int, long and boolean, such as double or char, fall out of this
        // branch and reach the null return.
        if (rawClass.isPrimitive()) {
            if (rawClass == Integer.TYPE) {
                return intAccessor;
            }
            if (rawClass == Long.TYPE) {
                return longAccessor;
            }
            if (rawClass == Boolean.TYPE) {
                return booleanAccessor;
            }
        } else if (ClassChecks.isCoreClass(rawClass)) {
            // Classes that isCoreClass accepts but that are not one of these five also yield null.
            if (rawClass == objectType) return objectAccessor;
            if (rawClass == stringType) return stringAccessor;
            if (rawClass == Integer.class) return intAccessor;
            if (rawClass == Long.class) return longAccessor;
            if (rawClass == Boolean.class) return booleanAccessor;
        } else {
            // Also: special case for "built-in" types
            if (nodeType.isAssignableFrom(rawClass)) {
                // Not cached: each call builds a new accessor from the caller's cfg and the exact
                // node subclass.
                return Accessor.fromType(cfg, type,
                        ValueHandlers.forClass(rawClass));
            }
        }
        return null;
    }

    /**
     * Method for checking whether given type is a container type for
     * Collection/Map types.
     */
    protected boolean isContainerType(JavaType type)
    {
        // For example, a Map type whose raw class passes isCoreClass returns true, while an array
        // type returns false before its raw class is examined.
        if (type.isContainerType()) {
            if (type.isArrayType()) { // ignore array types
                return false;
            }
            final Class<?> clz = type.getRawClass();
            // By default, we expect to deal with Collections and Maps
            if (ClassChecks.isCoreClass(clz)) {
                if ((Collection.class.isAssignableFrom(clz))
                        || (Map.class.isAssignableFrom(clz))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every value handler built outside findSimpleAccessor comes from this method or from
     * createAlternateHandler, so overriding either one changes all of those resolve paths.
     */
    protected ValueHandler createValueHandler(TypeConfig<?> cfg, JavaType type, AccessorFactory.Lookup lookup) {
        return ValueHandlers.create(cfg, type, lookup);
    }

    protected ValueHandler createAlternateHandler(TypeConfig<?> cfg, JavaType type, AccessorFactory.Lookup lookup) {
        return ValueHandlers.createAlternate(cfg, type, lookup);
    }

    protected PropertyHandler createNamedHandler(TypeConfig<?> cfg, JavaType type,
            AccessorFactory.Lookup lookup, boolean forDeser, String defaultName)
    {
        return newHandler(cfg,
                createValueHandler(cfg, type, lookup), type, forDeser, defaultName);
    }

    protected PropertyHandler createHandlerFromIntrospector(TypeConfig<?> cfg, JavaType type,
            AccessorFactory.Lookup lookup, boolean forDeser)
    {
        // The default name comes from the introspector when one is available, else "with"
        final ValueHandler vh = createValueHandler(cfg, type, lookup);
        // findSettings is given the freshly built value handler, so the default name can depend on
        // it.
        final Introspector introspector = cfg.hasIntrospector() ?
                cfg.getIntrospector() : null;
        final HandlerSettings.Value ai = (introspector != null) ?
                introspector.findSettings(vh) : null;
        return newHandler(cfg, vh, type, forDeser,
                (ai == null) ? "with" : ai.prefix);
    }

    /**
     * Always builds a new PropertyHandler; forDeser is true only on the creator-parameter path.
     */
    protected PropertyHandler newHandler(TypeConfig<?> cfg, ValueHandler vh,
            JavaType type, boolean forDeser, String defaultName)
    {
        return new PropertyHandler(cfg, forDeser, type, vh, defaultName);
    }

    /*
    /**********************************************************************
    /* Public API
    /**********************************************************************
     */

    @Override
    public Accessor resolveGetter(TypeConfig<?> cfg, JavaType type, AccessorFactory.Lookup lookup) {
        // Getters skip the container check, so a Collection or Map type goes straight to a plain
        // value handler instead of buildContainerAccessor.
        Accessor acc = findSimpleAccessor(cfg, type);
        if (acc == null) {
            acc = Accessor.fromType(cfg, type, createValueHandler(cfg, type, lookup));
        }
        return acc;
    }

    @Override
    public Accessor resolveSetter(com.fasterxml.jackson.databind.a cfg,
            JavaType type, AccessorFactory.Lookup lookup)
    {
        // Order matters: simple types first, then core containers, then a named handler. An int
        // setter therefore gets the shared intAccessor and never a PropertyHandler.
        Accessor acc = findSimpleAccessor(cfg, type);
        if (acc == null) {
            acc = buildContainerAccessor(cfg, type);
            if (acc == null) {
                acc = Accessor.fromHandler(createNamedHandler(cfg, type, lookup, false,
                        "set"));
            }
        }
        return acc;
    }

    @Override
    public Accessor resolveField(com.fasterxml.jackson.databind.a cfg,
            JavaType type, AccessorFactory.Lookup lookup) {
        // Follows the same three-step order and "set" default name as resolveSetter.
        Accessor acc = findSimpleAccessor(cfg, type);
        if (acc == null) {
            acc = buildContainerAccessor(cfg, type);
            if (acc == null) {
                acc = Accessor.fromHandler(createNamedHandler(cfg, type, lookup, false,
                        "set"));
            }
        }
        return acc;
    }

    @Override
    public Accessor resolveBackReference(com.fasterxml.jackson.databind.a cfg, JavaType type,
            AccessorFactory.Lookup lookup) {
        // Back references use neither the simple nor the container shortcut, so even an int type
        // gets a new handler named through the introspector.
        return Accessor.fromHandler(createHandlerFromIntrospector(cfg, type, lookup, false));
    }

    @Override
    public Accessor resolveAccessor(TypeConfig<?> cfg, JavaType type, AccessorFactory.Lookup lookup) {
        Accessor acc = findSimpleAccessor(cfg, type);
        if (acc == null) {
            // The alternate value handler is the only difference from resolveGetter.
            acc = Accessor.fromType(cfg, type, createAlternateHandler(cfg, type, lookup));
        }
        return acc;
    }

    @Override
    public Accessor resolveCreatorParameter(com.fasterxml.jackson.databind.h cfg, JavaType type,
            AccessorFactory.Lookup lookup) {
        Accessor acc = findSimpleAccessor(cfg, type);
        if (acc == null) {
            acc = buildContainerAccessor(cfg, type);
            if (acc == null) {
                // The only path that builds its handler with forDeser true and wraps it with
                // fromDeserHandler.
                acc = Accessor.fromDeserHandler(createNamedHandler(cfg, type, lookup, true, "set"));
            }
        }
        return acc;
    }
}
