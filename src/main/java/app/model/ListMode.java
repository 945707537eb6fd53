/*
 * Modes that select which kind of list a screen shows.
 */
package app.model;

public enum ListMode {
    LIST_PHONE,
    LIST_PHONE_SPEC,
    LIST_DALMELIN,
    LIST_DALMELIN_SANGDAM,
    LIST_SERVICE;
}
