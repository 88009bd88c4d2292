package talvator.WASP;

import com.fasterxml.jackson.core.c;

/**
 * Exception type that records the type a failed mapping was targeting.
 */
public class JsonMappingFailure extends SerializationError {

    /**
     * Creates a mapping failure with a specified cause.
     *
     * @param parser The parser that failed.
     * @param message Failure message.
     * @param reference Type that serialization was attempting to target.
     * @param cause The cause of the failure.
     *
     * @return Instance describing failure
     */
    public static JsonMappingFailure withCause(
            final c parser,
            final String message,
            final JavaType reference,
            final Throwable cause) {
        // Both factories call the protected constructors, so subclasses can still extend this
        // type.
        return new JsonMappingFailure(parser, message, reference, cause);
    }
    
    /**
     * Creates a mapping failure without a cause.
     *
     * @param parser The parser that failed.
     * @param message Failure message.
     * @param reference Type that serialization was attempting to target.
     *
     * @return Instance describing failure
     */
    public static JsonMappingFailure withReference(
            final c parser,
            final String message,
            final JavaType reference) {
        // No cause is recorded. getCause returns null unless initCause is called later.
        return new JsonMappingFailure(parser, message, reference);
    }

    /**
     * Get reference type that serialization was attempting to target.
     *
     * @return Reference type.
     */
    public JavaType getReference() {
        return reference;
    }

    protected JsonMappingFailure(final c parser, final String message, final JavaType reference) {
        super(parser, message);
        this.reference = reference;
    }

    protected JsonMappingFailure(
            final c parser,
            final String message,
            final JavaType reference,
            final Throwable cause) {
        // The cause goes to the superclass so it shows up in stack traces. reference is stored
        // separately.
        super(parser, message, cause);
        this.reference = reference;
    }

    /**
     * Set once by either constructor and returned as passed, including null.
     */
    protected final JavaType reference;

}
