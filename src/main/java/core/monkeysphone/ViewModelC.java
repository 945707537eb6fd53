/*
 * Hilt component type for the ViewModel scope. Its ViewModelFactoriesEntryPoint lets
 * HiltViewModelFactory reach the view model factories through it.
 */
package core.monkeysphone;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
