package recording

/** Where a take of the recorder stands. */
enum class RecordingState {
    BEFORE_RECORDING,
    ON_RECORDING,
    PAUSE_RECORDING
}
