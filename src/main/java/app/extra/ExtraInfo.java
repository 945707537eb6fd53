package app.extra;

import java.io.Serializable;

/**
 * Extra data a cable consultation (Cart) can carry along; the screens keep and hand it on as a
 * whole.
 */
public class ExtraInfo implements Serializable {
}
