// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package gov.tak.api.plugin;

/** Gives a plug-in the host's services by type. */
public interface IServiceController {
    <T> T getService(Class<T> serviceClass);
}
