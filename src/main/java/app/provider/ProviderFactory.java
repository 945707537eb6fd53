package app.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ProviderFactory implements Factory {
	public static CoroutineDispatcher getProvider() {
		// Goes through ProviderHolder.instance; the cast fails at runtime if the result is not a
		// CoroutineDispatcher.
		return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(ProviderHolder.instance.getProvider());
	}
}
