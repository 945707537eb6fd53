/*
 * Binds a ConstraintLayout-rooted layout to typed fields. bind looks up eight required child views
 * by resource ID in a fixed order, and either builds the binding from all of them or throws naming
 * the first ID not found. inflate builds the tree from a layout resource, optionally attaches it
 * to the parent, then passes it to bind, so both ways in run the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// DetailBinding: acesso tipado aos componentes do layout.
public final class DetailBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView labelText, valueText, statusText, actionText;
    public final View dividerView;
    public final AppCompatTextView titleText, subtitleText;
    public final LinearLayout contentLayout;

    /**
     * Parameters follow the lookup order in bind rather than the field order, so a new view has to
     * be inserted at the matching position in both places.
     */
    private DetailBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatTextView subtitleText,
                          View dividerView, LinearLayout contentLayout, TextView labelText, TextView valueText,
                          TextView statusText, TextView actionText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

    public static DetailBinding bind(View source) {
        // Holds the ID named in the error; every failing branch below overwrites it with the ID
        // whose lookup returned null.
        int sourceId = 2131296442;
            // Each lookup runs only if the one before succeeded. If the title is found but
            // 2131296443 returns null, sourceId becomes 2131296443, the remaining six IDs are
            // never tried, and the message names that one.
            AppCompatTextView titleText = ViewBindings.findChildViewById(source, 2131296442);
            if (titleText != null) {
                AppCompatTextView subtitleText = ViewBindings.findChildViewById(source, 2131296443);
                if (subtitleText != null) {
                    View dividerView = ViewBindings.findChildViewById(source, 2131297473);
                    if (dividerView != null) {
                        LinearLayout contentLayout = ViewBindings.findChildViewById(source, 2131297705);
                        if (contentLayout != null) {
                            TextView labelText = ViewBindings.findChildViewById(source, 2131298709);
                            if (labelText != null) {
                                TextView valueText = ViewBindings.findChildViewById(source, 2131298710);
                                if (valueText != null) {
                                    TextView statusText = ViewBindings.findChildViewById(source, 2131298711);
                                    if (statusText != null) {
                                        TextView actionText = ViewBindings.findChildViewById(source, 2131298712);
                                        if (actionText != null) {
                                            // The cast runs only after all eight lookups succeed,
                                            // so a root of another class gives a
                                            // ClassCastException here instead of the missing-view
                                            // message.
                                            DetailBinding detailBinding = new DetailBinding((ConstraintLayout) source, titleText, subtitleText, dividerView, contentLayout, labelText, valueText, statusText, actionText);
                                            return detailBinding;
                                        }
                                        sourceId = 2131298712;
                                    } else {
                                        sourceId = 2131298711;
                                    }
                                } else {
                                    sourceId = 2131298710;
                                }
                            } else {
                                sourceId = 2131298709;
                            }
                        } else {
                            sourceId = 2131297705;
                        }
                    } else {
                        sourceId = 2131297473;
                    }
                } else {
                    sourceId = 2131296443;
                }
            } else {
                sourceId = 2131296442;
            }

        // getResourceName gives the full package:type/entry name for the message, and itself
        // throws Resources.NotFoundException for an ID these resources lack.
        String sourceName = source.getResources().getResourceName(sourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(sourceName));
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is passed as false so inflate returns the new view, which bind needs, while
        // parent still supplies its layout params; attaching is then done by hand, which needs a
        // non-null parent.
        View view = inflater.inflate(2131492903, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }

        // bind runs after the view is attached, so if a view is missing the exception leaves it
        // already added to parent.
        return bind(view);
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return root;
    }
}
