/*
 * A multi-select spinner whose items come from a comma-separated style attribute or from
 * setDropdownItems, shown through a lazily created MultiSpinnerAdapter. setOnCheckedSpinner builds
 * the check states and installs the adapter. The first item starts checked, or items in the saved
 * selection do. A check listener then reports the checked positions and joined text to the
 * caller's callback and updates the adapter label. performClick and window-focus changes keep an
 * open flag and notify the DropdownListener when the popup opens and closes. Saved selection and
 * items must be set before setOnCheckedSpinner, which reads them once.
 */
package sjw.core.monkeysphone.ui.screen.danmalrenewal.widget;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import multispinner.CheckableItem;
import multispinner.DropdownListener;
import multispinner.MultiSpinnerAdapter;

import format.PriceFormatter;

import app.telecom.Carrier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import core.monkeysphone.StyleableAttrs;

public final class MultiSelectSpinnerView extends AppCompatSpinner {
    private DropdownListener clickListener;
    private boolean dropdownOpen;
    private final ArrayList<CheckableItem> checkItems = new ArrayList<>();
    private List<String> savedSelection = CollectionsKt.emptyList();
    private final ArrayList<String> dropdownItemList = new ArrayList<>();
    private final Lazy adapterDelegate;

    public MultiSelectSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Deferred, so the adapter is built on first access, after the attribute items below have
        // been loaded into dropdownItemList.
        adapterDelegate = LazyKt.lazy(() -> createSpinnerAdapter(context, this));
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.multiSelectSpinnerView);
        String dropdownItems = a.getString(0);
        List<String> dropdownList;
        Collection<String> trimmedItems;
        // Splits attribute index 0 on commas and trims each piece. For example "A, B ,C" gives A,
        // B, C, while "A,,B" keeps an empty middle item. A missing attribute leaves the list
        // empty.
        if (dropdownItems != null && (dropdownList = StringsKt.split(dropdownItems, new String[]{","}, false, 0)) != null) {
            trimmedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dropdownList, 10));
            for (String item : dropdownList) {
                trimmedItems.add(StringsKt.trim(item).toString());
            }
        } else {
            trimmedItems = CollectionsKt.emptyList();
        }
        this.dropdownItemList.addAll(trimmedItems);
        a.recycle();
    }

    private final boolean isDropdownOpen() {
        return this.dropdownOpen;
    }

    private final void closeDropdown() {
        this.dropdownOpen = false;
        DropdownListener dropdownListener = this.clickListener;
        if (dropdownListener != null) {
            dropdownListener.onDropdownClosed();
        }
    }

    private final MultiSpinnerAdapter getSpinnerAdapter() {
        return (MultiSpinnerAdapter) this.adapterDelegate.getValue();
    }

    public final ArrayList<String> getDropdownItems() {
        return this.dropdownItemList;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Window focus returning while the open flag is set is taken to mean the popup was
        // dismissed.
        if (isDropdownOpen() && hasWindowFocus) {
            closeDropdown();
        }
    }

    @Override
    public boolean performClick() {
        // The flag is set and listeners are told before the superclass shows the popup.
        this.dropdownOpen = true;
        DropdownListener dropdownListener = this.clickListener;
        if (dropdownListener != null) {
            dropdownListener.onDropdownOpened();
        }
        return super.performClick();
    }

    public final void setSpinnersClickListener(DropdownListener propertyListener) {
        this.clickListener = propertyListener;
    }

    private static final MultiSpinnerAdapter createSpinnerAdapter(Context context, MultiSelectSpinnerView view) {
        return new MultiSpinnerAdapter(context, 0, (List) view.dropdownItemList);
    }

    private static final void onItemsChecked(MultiSelectSpinnerView view, Function2 callback, ArrayList items, int position) {
        ArrayList<Integer> checkedPositions = new ArrayList<>();
        int size = items.size();
        String label = "";
        String text = "";
        // Check items and dropdownItemList are read by the same index, so both must have matching
        // length and order. For example, with All, A, B, C and indices 1 and 3 checked, text
        // becomes "A, C", label " A,  C" and positions are 0 and 2.
        for (int index = 0; index < size; index++) {
            if (((CheckableItem) items.get(index)).isChecked()) {
                String item = view.dropdownItemList.get(index);
                text = text + item + ", ";
                label = label + " " + item + ", ";
                // Positions are reported relative to the hidden first entry.
                checkedPositions.add(index - 1);
            }
        }
        // Only the trailing ", " is removed. Separators between items stay.
        String trimmedLabel = new Regex(", $").replace(label, "");
        CharSequence joinedText = new Regex(", $").replace(text, "");
        if (joinedText.length() == 0) {
            callback.invoke(checkedPositions, "");
        } else {
            callback.invoke(checkedPositions, joinedText);
        }
        // The latest check states are stored so checkItems reflects what the user last chose.
        ArrayList itemsCopy = new ArrayList<>();
        itemsCopy.addAll(items);
        view.checkItems.clear();
        view.checkItems.addAll(itemsCopy);
        view.getSpinnerAdapter().setLabel(trimmedLabel);
    }

    private static void onItemsChecked(MultiSelectSpinnerView view, Function2 callback, List items, int position) {
        onItemsChecked(view, callback, new ArrayList(items), position);
    }

    /**
     * Clears and refills the same list object rather than replacing it.
     */
    public final void setDropdownItems(List<String> newItems) {
        this.dropdownItemList.clear();
        this.dropdownItemList.addAll(newItems);
    }

    public final void setSelectedItem(String text) {
        getSpinnerAdapter().setLabel(text);
    }

    public final void setSpinnerMode(String mode) {
        getSpinnerAdapter().setMode(mode);
    }

    // Replaces the "$GONSI" placeholder in every dropdown item.
    public final void fillPlaceholder(Carrier carr, Carrier my) {
        // The formatted carrier value replaces every case-sensitive "$GONSI" occurrence and also
        // becomes the adapter's placeholder text.
        String name = PriceFormatter.format(carr, my);
        ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.dropdownItemList, 10));
        for (String it : this.dropdownItemList) {
            list.add(StringsKt.replace(it, "$GONSI", name, false));
        }
        getSpinnerAdapter().setPlaceholderText(name);
        setDropdownItems(list);
    }

    public final void setOnCheckedSpinner(Function2 callback) {
        // A hash set makes each membership test constant time. Duplicate saved names collapse.
        HashSet set = CollectionsKt.toHashSet(this.savedSelection);
        if (this.savedSelection.isEmpty()) {
            for (String item : this.dropdownItemList) {
                // indexOf finds the first occurrence, so any later duplicate of the first item is
                // checked too.
                if (this.dropdownItemList.indexOf(item) == 0) {
                    this.checkItems.add(new CheckableItem(item, true));
                    continue;
                }
                this.checkItems.add(new CheckableItem(item, false));
            }
        } else {
            for (String item : this.dropdownItemList) {
                boolean contains = set.contains(item);
                this.checkItems.add(new CheckableItem(item, contains));
            }
        }
        getSpinnerAdapter().setItems(this.checkItems);
        // Hiding the first entry pairs with the index - 1 offset used when reporting checked
        // positions.
        getSpinnerAdapter().setHideFirst(true);
        getSpinnerAdapter().setOnCheckListener((list, position) -> onItemsChecked(this, callback, list, position));
        setAdapter(getSpinnerAdapter());
    }

    /**
     * Takes effect only if called before setOnCheckedSpinner, the one place the saved list is
     * read.
     */
    public final void setSaveSelectedItemList(List<String> saveList) {
        this.savedSelection = saveList;
    }
}
