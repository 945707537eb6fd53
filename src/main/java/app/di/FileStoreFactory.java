/*
 * Builds a FileStore from an Android context and a coroutine dispatcher, after checking that
 * neither argument is null.
 */
package app.di;

import android.content.Context;

import app.storage.FileStore;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FileStoreFactory {
    public final FileStore createFileStore(Context context, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        return new FileStore(context, ioDispatcher);
    }
}
