package talvator.WASP;

/**
 * Version information of the bundled jackson-databind.
 */
public final class JacksonDatabindVersion implements g90 {
    /**
     * Built once. version() always returns this same instance.
     */
    public final static d90 VERSION = f90.d(
            "2.11.2", "com.fasterxml.jackson.core", "jackson-databind");


    @Override
    public d90 version() {
        return VERSION;
    }
}
