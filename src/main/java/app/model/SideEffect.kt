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

    data class Error(val throwable: Throwable?) : SideEffect<Nothing>() {
        val error: Throwable? get() = throwable
    }
}
