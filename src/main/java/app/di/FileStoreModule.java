package app.di;

import android.content.Context;

import app.storage.FileStore;

import kotlinx.coroutines.CoroutineDispatcher;

import y5.c_2;
import y5.d_2;

public abstract class FileStoreModule implements d_2 {
    /**
     * Every call asks the factory for a new FileStore. The result passes through c_2.c before the
     * cast.
     */
    public static FileStore provideFileStore(FileStoreFactory factory, Context context, CoroutineDispatcher ioDispatcher) {
        return (FileStore) c_2.c(factory.createFileStore(context, ioDispatcher));
    }
}
