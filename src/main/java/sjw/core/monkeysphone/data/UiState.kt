package sjw.core.monkeysphone.data

/**
 * State of one request as a view model keeps it: not started, running, done with a value, or
 * failed. Unlike app.model.UiState the state itself is untyped; a Success carries its value's type.
 */
sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    data class Success<T>(val value: T) : UiState()
    data class Error(val throwable: Throwable) : UiState()

    /** The same state as the screens' typed UiState. */
    @Suppress("UNCHECKED_CAST")
    fun <T> typed(): app.model.UiState<T> = when (this) {
        Idle -> app.model.UiState.Idle
        Loading -> app.model.UiState.Loading
        is Success<*> -> app.model.UiState.Success(value as T)
        is Error -> app.model.UiState.Error(throwable)
    }
}
