package talvator.WASP;

/**
 * Interface used with things that have a name
 */
public interface Named {
    /**
     * Single abstract method, so a lambda can implement this interface.
     */
    public String getName();
}
