package app.print;

/**
 * Contact lines of a printout.
 */
public class ContactInfo {
}
