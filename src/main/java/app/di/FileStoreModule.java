package app.di;

import android.content.Context;

import app.storage.FileStore;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FileStoreModule implements Factory {
    /**
     * Every call asks the factory for a new FileStore. The result passes through Preconditions.checkNotNullFromProvides before the
     * cast.
     */
    public static FileStore provideFileStore(FileStoreFactory factory, Context context, CoroutineDispatcher ioDispatcher) {
        return Preconditions.checkNotNullFromProvides(factory.createFileStore(context, ioDispatcher));
    }
}
