/*
 * Lists media content kinds, with NONE meaning no media.
 */
package app.model;

public enum MediaKind {
    NONE, FORM, URL, IMAGE, IMAGE_FORM
}
