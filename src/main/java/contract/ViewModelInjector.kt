package contract

/** Hooks for screens that obtain their view model (injectDependencies) and bind it (bindViewModel). */
interface ViewModelInjector {
    fun injectDependencies() {}

    fun bindViewModel() {}
}
