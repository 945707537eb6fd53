package core.monkeysphone;

/**
 * SingletonC implements this. BaseMonkeyApplication casts its component to it to inject the
 * application.
 */
public interface MonkeyApplicationInjector {

	abstract void inject(MonkeyApplication app);

}
