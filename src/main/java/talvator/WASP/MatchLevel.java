/*
 * Five match strengths, declared in order from no match up to full match.
 */
package talvator.WASP;

public enum MatchLevel {
    NO_MATCH,
    INCONCLUSIVE,
    WEAK_MATCH,
    SOLID_MATCH,
    FULL_MATCH
}
