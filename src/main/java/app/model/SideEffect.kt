package app.model

/**
 * State of one load: nothing asked yet, running, a result, or a failure.
 */
sealed class SideEffect<out T> {
    object Idle : SideEffect<Nothing>()

    object Loading : SideEffect<Nothing>()

    data class Success<out T>(val value: T) : SideEffect<T>() {
        val data: T get() = value
        val response: T get() = value
    }

    /** A failed load, whatever reported it. */
    sealed class Failure(val throwable: Throwable?) : SideEffect<Nothing>() {
        val error: Throwable? get() = throwable
    }

    /** The failure the view models report. */
    class Error(throwable: Throwable?) : Failure(throwable)
}
