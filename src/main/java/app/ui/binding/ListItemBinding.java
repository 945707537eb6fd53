/*
 * Gives typed access to the twenty child views of a LinearLayout-rooted row layout. bind checks
 * them one by one in a fixed order and either builds the binding from all of them or throws a
 * NullPointerException naming the first ID that was not found, with no partial result. inflate and
 * inflateWithRoot create the tree from a layout resource and pass it through bind, so every route
 * to an instance runs the same checks. The views are held in final public fields, and the root is
 * returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

// ListItemBinding: acesso tipado aos componentes do layout.
public final class ListItemBinding implements ViewBinding {
    /**
     * The row root, cast from the view bind received; it is stored directly rather than found by
     * ID, and getRoot returns it.
     */
    private final LinearLayout root;

    /**
     * Each field's type must match the class of the view inflated for its ID, since bind assigns
     * each lookup result to a variable of that type; a view of another class fails with
     * ClassCastException there instead of being reported as missing.
     */
    public final TextView titleText, nameText, detailText, valueText, statusText, timeText, dateText;
    public final TextView countText, amountText, totalText, footerText1, footerText2, footerText3, footerText4;
    public final AppCompatTextView headerText, priceText, noteText;
    /**
     * The three row containers are required like the text views: a missing one aborts bind the
     * same way.
     */
    public final LinearLayout rowLayout1, rowLayout2, rowLayout3;

    /**
     * Parameters follow the order of the lookups in bind, not of the field declarations, so a new
     * view must be added at the matching position in both.
     */
    private ListItemBinding(LinearLayout root, TextView titleText, LinearLayout rowLayout1, LinearLayout rowLayout2,
                            LinearLayout rowLayout3, AppCompatTextView headerText, TextView nameText,
                            TextView detailText, TextView valueText, TextView statusText, TextView timeText,
                            TextView dateText, TextView countText, AppCompatTextView priceText,
                            TextView amountText, TextView totalText, AppCompatTextView noteText,
                            TextView footerText1, TextView footerText2, TextView footerText3, TextView footerText4) {
        // Only assignments: all checking is done in bind, which is the only caller of this private
        // constructor.
        this.root = root;
        this.titleText = titleText;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.headerText = headerText;
        this.nameText = nameText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.countText = countText;
        this.priceText = priceText;
        this.amountText = amountText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.footerText1 = footerText1;
        this.footerText2 = footerText2;
        this.footerText3 = footerText3;
        this.footerText4 = footerText4;
    }

    /**
     * Twenty lookups, each nested inside the success of the one before. The first null ends the
     * chain and leads to the throw at the end, so an instance always has all twenty fields
     * non-null. IDs written as R.id constants and as number literals are both plain int resource
     * IDs and are treated alike.
     */
    public static ListItemBinding bind(View source) {
        // Holds the ID the error will name; the branch that sees a null overwrites it before the
        // throw reads it.
        int sourceId = 2131296788;
            // If this first lookup fails, none of the other nineteen is tried and the error names
            // 2131296788.
            TextView titleText = ViewBindings.findChildViewById(source, 2131296788);
            if (titleText != null) {
                LinearLayout rowLayout1 = ViewBindings.findChildViewById(source, 2131297842);
                if (rowLayout1 != null) {
                    LinearLayout rowLayout2 = ViewBindings.findChildViewById(source, 2131297843);
                    if (rowLayout2 != null) {
                        LinearLayout rowLayout3 = ViewBindings.findChildViewById(source, 2131297845);
                        if (rowLayout3 != null) {
                            AppCompatTextView headerText = ViewBindings.findChildViewById(source, 2131299680);
                            if (headerText != null) {
                                TextView nameText = ViewBindings.findChildViewById(source, 2131299681);
                                if (nameText != null) {
                                    TextView detailText = ViewBindings.findChildViewById(source, R.id.detail_text);
                                    if (detailText != null) {
                                        TextView valueText = ViewBindings.findChildViewById(source, 2131299682);
                                        if (valueText != null) {
                                            TextView statusText = ViewBindings.findChildViewById(source, R.id.status_text);
                                            if (statusText != null) {
                                                TextView timeText = ViewBindings.findChildViewById(source, 2131299684);
                                                if (timeText != null) {
                                                    TextView dateText = ViewBindings.findChildViewById(source, 2131299685);
                                                    if (dateText != null) {
                                                        TextView countText = ViewBindings.findChildViewById(source, R.id.count_text);
                                                        if (countText != null) {
                                                            AppCompatTextView priceText = ViewBindings.findChildViewById(source, 2131299690);
                                                            if (priceText != null) {
                                                                TextView amountText = ViewBindings.findChildViewById(source, 2131299691);
                                                                if (amountText != null) {
                                                                    TextView totalText = ViewBindings.findChildViewById(source, R.id.total_text);
                                                                    if (totalText != null) {
                                                                        AppCompatTextView noteText = ViewBindings.findChildViewById(source, 2131299692);
                                                                        if (noteText != null) {
                                                                            TextView footerText1 = ViewBindings.findChildViewById(source, 2131299693);
                                                                            if (footerText1 != null) {
                                                                                TextView footerText2 = ViewBindings.findChildViewById(source, R.id.footer_text2);
                                                                                if (footerText2 != null) {
                                                                                    TextView footerText3 = ViewBindings.findChildViewById(source, 2131299694);
                                                                                    if (footerText3 != null) {
                                                                                        TextView footerText4 = ViewBindings.findChildViewById(source, R.id.footer_text4);
                                                                                        if (footerText4 != null) {
                                                                                            // The cast runs only after all twenty lookups
                                                                                            // succeed, so a root that is not a LinearLayout
                                                                                            // throws ClassCastException here rather than a
                                                                                            // missing-view error.
                                                                                            ListItemBinding listItemBinding = new ListItemBinding((LinearLayout) source, titleText, rowLayout1, rowLayout2, rowLayout3, headerText, nameText, detailText, valueText, statusText, timeText, dateText, countText, priceText, amountText, totalText, noteText, footerText1, footerText2, footerText3, footerText4);
                                                                                            return listItemBinding;
                                                                                        }
                                                                                        // No else here: the success path returned above, so
                                                                                        // control reaches this line only when footerText4
                                                                                        // was null.
                                                                                        sourceId = R.id.footer_text4;
                                                                                    } else {
                                                                                        sourceId = 2131299694;
                                                                                    }
                                                                                } else {
                                                                                    sourceId = R.id.footer_text2;
                                                                                }
                                                                            } else {
                                                                                sourceId = 2131299693;
                                                                            }
                                                                        } else {
                                                                            sourceId = 2131299692;
                                                                        }
                                                                    } else {
                                                                        // Reached when total_text is missing after the
                                                                        // fourteen lookups before it succeeded; the message
                                                                        // names R.id.total_text, and the five remaining
                                                                        // lookups are never made.
                                                                        sourceId = R.id.total_text;
                                                                    }
                                                                } else {
                                                                    sourceId = 2131299691;
                                                                }
                                                            } else {
                                                                sourceId = 2131299690;
                                                            }
                                                        } else {
                                                            sourceId = R.id.count_text;
                                                        }
                                                    } else {
                                                        sourceId = 2131299685;
                                                    }
                                                } else {
                                                    sourceId = 2131299684;
                                                }
                                            } else {
                                                sourceId = R.id.status_text;
                                            }
                                        } else {
                                            sourceId = 2131299682;
                                        }
                                    } else {
                                        sourceId = R.id.detail_text;
                                    }
                                } else {
                                    sourceId = 2131299681;
                                }
                            } else {
                                sourceId = 2131299680;
                            }
                        } else {
                            sourceId = 2131297845;
                        }
                    } else {
                        sourceId = 2131297843;
                    }
                } else {
                    sourceId = 2131297842;
                }
            } else {
                sourceId = 2131296788;
            }

        // getResourceName expands the ID to its package:type/entry form for the message, and
        // throws Resources.NotFoundException if the ID is unknown.
        String sourceName = source.getResources().getResourceName(sourceId);
        // A missing view surfaces as a NullPointerException carrying that name, thrown before any
        // binding exists.
        throw new NullPointerException("Missing required view with ID: ".concat(sourceName));
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from its layout_
     * attributes; whoever adds the row later has to supply its own.
     */
    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflateWithRoot(inflater, null, false);
    }

    public static ListItemBinding inflateWithRoot(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is false so inflate returns the new row itself, which bind needs, while a
        // non-null parent still supplies matching layout params.
        View view = inflater.inflate(2131493197, parent, false);
        // parent must be non-null whenever attachToRoot is true.
        if (attachToRoot) {
            parent.addView(view);
        }

        // bind runs after the row is attached, so on a missing view the exception leaves the row
        // already added to parent.
        return bind(view);
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return root;
    }
}
