// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

/** Something that can be disposed. */
public interface akb {
    void dispose();
}
