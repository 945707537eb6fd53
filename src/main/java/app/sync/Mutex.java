/*
 * Declares a lock with an optional owner token. The acquiring call takes a Continuation so the
 * caller can be resumed, and the interface also offers tryLock, an isLocked query and unlock.
 * MutexDefaults gives static entry points for calls that leave the owner out. Each of them throws
 * UnsupportedOperationException on a non-null marker and otherwise forwards to the instance
 * method.
 */
package app.sync;

import kotlin.coroutines.Continuation;

public interface Mutex {

    // Static helpers for calls with default arguments: bit 0 of the mask means "use the default owner (null)".
    abstract class MutexDefaults {

        /**
         * Only bit 0 of mask is tested. Mask 1 or 3 clears the owner and calls lock(null, cb);
         * mask 0 or 2 passes the given owner through unchanged.
         */
        public static Object lock(Mutex mutex, Object owner, Continuation cb, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            } else {
                if ((mask & 1) != 0) {
                    owner = null;
                }

                return mutex.lock(owner, cb);
            }
        }

        /**
         * Same mask rule as lock, but returns tryLock's boolean directly.
         */
        public static boolean tryLock(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            } else {
                if ((mask & 1) != 0) {
                    owner = null;
                }

                return mutex.tryLock(owner);
            }
        }

        public static void unlock(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            } else {
                if ((mask & 1) != 0) {
                    owner = null;
                }

                mutex.unlock(owner);
            }
        }
    }


    /**
     * Each method takes the owner as given; null is allowed, as the default helpers show.
     */
    Object lock(Object owner, Continuation cb);
    boolean tryLock(Object owner);
    boolean isLocked();
    void unlock(Object owner);
}
