package valvoria.suspend;

import kotlin.coroutines.Continuation;

/**
 * Single-method callback: receives a value and a Continuation and returns an Object.
 */
public interface SuspendAction {
    Object invoke(Object value, Continuation continuation);
}
