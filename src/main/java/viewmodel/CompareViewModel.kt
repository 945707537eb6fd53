package viewmodel

import androidx.lifecycle.ViewModel

/** Keeps the compare screens' filter panel state across recreation. */
class CompareViewModel : ViewModel() {
    var isPanelOpen = false
}
