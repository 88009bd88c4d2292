// Stand-in for the host's shaded Jackson object mapper, written from the plug-in's calls: it hands
// on to the published jackson-databind ObjectMapper.
package com.fasterxml.jackson.databind;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.File;
import java.io.IOException;

public class d extends ObjectMapper {
    public d(JsonFactory factory) {
        super(factory);
    }

    /** registerModule */
    public d r2(Module module) {
        registerModule(module);
        return this;
    }

    /** readValue */
    public <T> T B1(File file, Class<T> type) throws IOException {
        return readValue(file, type);
    }
}
