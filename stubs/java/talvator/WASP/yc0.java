// Stand-in for the host's shaded YAML factory, written from the plug-in's calls: it is the
// published jackson-dataformat-yaml YAMLFactory.
package talvator.WASP;

public class yc0 extends com.fasterxml.jackson.dataformat.yaml.YAMLFactory {
}
