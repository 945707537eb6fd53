package app.util;

/**
 * Screen that exposes the consultation state.
 */
public interface IDetailStateProvider {
}
