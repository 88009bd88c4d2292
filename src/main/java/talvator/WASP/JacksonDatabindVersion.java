/*
 * Provides one version constant, parsed once when the class loads, and returns that same instance
 * from version() for the Versioned interface.
 */
package talvator.WASP;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.core.util.VersionUtil;

/**
 * Version information of the bundled jackson-databind.
 */
public final class JacksonDatabindVersion implements Versioned {
    public final static Version VERSION = VersionUtil.parseVersion(
            "2.11.2", "com.fasterxml.jackson.core", "jackson-databind");


    @Override
    public Version version() {
        return VERSION;
    }
}
