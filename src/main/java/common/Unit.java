package common;

/**
 * The empty result.
 */
public final class Unit {
}
