/*
 * One keyword lookup; ProductBase returns the matched model or brand, or null.
 */
package app.model;

public interface Searchable {

    String search(final String p0);
}
