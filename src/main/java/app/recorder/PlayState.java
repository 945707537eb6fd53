/*
 * Playback states the recorder popup tracks; the progress tick keeps running only while PLAYING.
 */
package app.recorder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 재생상태
 */
public enum PlayState {
    // 재생중
    PLAYING,
    // 일시정지
    PAUSE,
    // 정지
    STOP;

    private static final EnumEntries<PlayState> entries = EnumEntriesKt.enumEntries(values());
}
