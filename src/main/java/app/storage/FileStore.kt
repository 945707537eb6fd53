package app.storage

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

/** The app's file storage, reached on the given IO dispatcher; the DI component provides it. */
class FileStore(val context: Context, val ioDispatcher: CoroutineDispatcher)
