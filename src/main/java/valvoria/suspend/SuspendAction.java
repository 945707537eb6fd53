package valvoria.suspend;

import W5.j_2;

/**
 * Single-method callback: receives a value and a j_2 and returns an Object.
 */
public interface SuspendAction {
    Object invoke(Object value, j_2 continuation);
}
