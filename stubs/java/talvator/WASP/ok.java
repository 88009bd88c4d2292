// Stand-in for the host's shaded Jackson Kotlin module, written from the plug-in's calls: it hands
// on to the published jackson-module-kotlin KotlinModule.
package talvator.WASP;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

public class ok extends Module {
    private final KotlinModule module = new KotlinModule();

    @Override
    public String getModuleName() {
        return module.getModuleName();
    }

    @Override
    public Version version() {
        return module.version();
    }

    @Override
    public void setupModule(SetupContext context) {
        module.setupModule(context);
    }
}
