package app.ui.presetlist

/** The overwrite list's row-click listener, handed to PresetListAdapter with its dialog. */
class ItemClickHandler(val fragment: PresetOverwriteListDialogFragment) :
    PresetOverwriteListDialogFragment.ItemClickListener

/** The overwrite list's row-long-click listener, handed to PresetListAdapter with its dialog. */
class ItemLongClickHandler(val fragment: PresetOverwriteListDialogFragment) :
    PresetOverwriteListDialogFragment.ItemLongClickListener
