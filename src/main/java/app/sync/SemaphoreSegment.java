/*
 * Provides one segment of slots for a semaphore built on the kotlinx.coroutines Segment list. The
 * slot count and the cancelled marker are SemaphoreKt's constants, and each segment owns an atomic
 * array with that many slots. Cancelling a waiter replaces its slot with the cancelled marker and
 * then tells the base class that the slot is cleaned.
 */
package app.sync;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.SemaphoreKt;

import java.util.concurrent.atomic.AtomicReferenceArray;

final class SemaphoreSegment extends Segment {

    @Override
    public int getNumberOfSlots() {
        // Looked up through reflection on each call rather than cached; it returns the same
        // constant that sized the array in the initializer.
        return segmentSize();
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        // Mark the slot as cancelled, then report it as cleaned.
        Symbol cancelled = cancelled();
        // The marker is written before onSlotCleaned, so the slot no longer holds the waiter by
        // the time the base class counts it as cleaned. Cause and context are not used.
        this.getSegments().set(index, cancelled);
        this.onSlotCleaned();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + "]";
    }

    public final AtomicReferenceArray getSegments() {
        return this.segments;
    }

    private final AtomicReferenceArray segments;

    {
        // Instance initializers run after the Segment constructor returns, so the array exists
        // only once super has finished.
        segments = new AtomicReferenceArray(segmentSize());
    }

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    // SemaphoreKt's accessors of its private constants are synthetic, so javac cannot call them
    // by name: they are called through reflection.
    private static int segmentSize() {
        return (Integer) semaphoreConstant("access$getSEGMENT_SIZE$p");
    }

    private static Symbol cancelled() {
        return (Symbol) semaphoreConstant("access$getCANCELLED$p");
    }

    private static Object semaphoreConstant(String accessor) {
        try {
            // getMethod finds only public methods. A missing accessor or a failed invoke becomes
            // an IllegalStateException wrapping the cause.
            return SemaphoreKt.class.getMethod(accessor).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

}
