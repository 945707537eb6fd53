package app.provider;

import a6.J_2;

import y5.c_2;
import y5.d_2;

public abstract class ProviderFactory implements d_2 {
	public static J_2 getProvider() {
		// Goes through ProviderHolder.instance; the cast fails at runtime if the result is not a
		// J_2.
		return (J_2) c_2.c(ProviderHolder.instance.getProvider());
	}
}
