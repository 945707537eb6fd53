package storage

import android.content.Context
import android.os.Environment
import java.io.File

/** Where the recorder keeps its takes: the app's own music folder, "record". */
object RecordingStorage {
    @JvmStatic
    fun recordingDirectory(context: Context): String =
        File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: context.filesDir, "record").path

    /** The saved takes, newest first. */
    @JvmStatic
    fun recordings(context: Context): List<File> =
        File(recordingDirectory(context)).listFiles { file -> file.isFile && file.length() > 0 }
            ?.sortedByDescending { it.lastModified() } ?: emptyList()
}
