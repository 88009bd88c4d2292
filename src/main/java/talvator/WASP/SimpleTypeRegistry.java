/*
 * Answers, by class name, whether a type has a built-in value reader, and returns one. A static
 * initializer fills a name set once from five JDK classes and from ScalarDeserializers.types();
 * findDeserializer consults that set first, then asks ScalarDeserializers, then builds one of the
 * specific readers.
 */
package talvator.WASP;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleTypeRegistry {

    private final static HashSet<String> simpleTypeNames = new HashSet<>();

    static {
        // names of the classes that have a deserializer here
        Class<?>[] simples = {UUID.class, AtomicBoolean.class,
                StackTraceElement.class, ByteBuffer.class, Void.class
        };
        for (int i = 0, end = simples.length; i < end; i++) {
            simpleTypeNames.add(simples[i].getName());
        }

        simples = ScalarDeserializers.types();
        for (int i = 0, end = simples.length; i < end; i++) {
            simpleTypeNames.add(simples[i].getName());
        }
    }

    public static ValueReader<?> findDeserializer(Class<?> rawType, String className)
    {
        // className must be the getName form, such as "java.util.UUID"; anything not in the set
        // returns null at once.
        if (simpleTypeNames.contains(className)) {
            ValueReader<?> deser = ScalarDeserializers.find(rawType);
            if (deser != null) {
                return deser;
            }

            Class<?> cls = rawType;
            if (cls == UUID.class) {
                // These readers are created fresh on each call, while Void reuses a shared
                // INSTANCE.
                return new UuidDeserializer();
            }
            if (cls == StackTraceElement.class) {
                return new StackTraceElementDeserializer();
            }
            if (cls == AtomicBoolean.class) {
                return new AtomicBooleanDeserializer();
            }
            if (cls == ByteBuffer.class) {
                return new ByteBufferDeserializer();
            }
            if (cls == Void.class) {
                return VoidDeserializer.INSTANCE;
            }
        }

        return null;
    }

    public static boolean isSimpleType(Class<?> rawType)
    {
        return simpleTypeNames.contains(rawType.getName());
    }

}
