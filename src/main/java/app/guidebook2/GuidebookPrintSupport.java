/*
 * Reports guidebook printing as supported; isSupported unconditionally returns true.
 */
package app.guidebook2;

public abstract class GuidebookPrintSupport {
  public static boolean isSupported() {
    return true;
  }
}
