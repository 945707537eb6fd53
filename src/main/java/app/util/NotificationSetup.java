/*
 * Holds an empty initialize method, which NotificationHelper calls before creating each channel.
 */
package app.util;

public abstract class NotificationSetup {
    public static void initialize() {

    }
}
