package app.model

/** State of one request as a screen shows it: not started, running, done with data, or failed. */
sealed class UiState<out T> {
    object Idle : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>() {
        val result: T get() = data
    }
    data class Error(val throwable: Throwable?) : UiState<Nothing>() {
        val error: Throwable? get() = throwable
    }
}
