package contract

/**
 * The setup hooks that the binding fragments and dialogs run once their view exists, in the order
 * setupViews, setupListeners, setupData, then onViewReady; setupObservers runs from onCreate.
 * Each is empty until a screen overrides it.
 */
interface ViewSetupHooks {
    fun setupViews() {}

    fun setupListeners() {}

    fun setupData() {}

    fun setupObservers() {}

    fun onViewReady() {}
}
