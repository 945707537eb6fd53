/*
 * Wraps the item_valvoria_event layout: its LinearLayout root plus three TextViews read from ids
 * prefixed tv_valvoria_event_ and stored under shorter field names. Inflate and bind both finish
 * in the constructor, which resolves each view with require and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import core.monkeysphone.R;

/** View binding of R.layout.item_valvoria_event, written by hand like the generated ones. */
public final class ItemValvoriaEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvEventTitle;
    @NonNull
    public final TextView tvEventPeriod;
    @NonNull
    public final TextView tvEventContent;

    private ItemValvoriaEventBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        // Field names differ from their ids; for example, tvEventTitle comes from
        // tv_valvoria_event_title. The mapping lives only in these three lines, so renaming either
        // side means updating them.
        this.tvEventTitle = require(root, R.id.tv_valvoria_event_title);
        this.tvEventPeriod = require(root, R.id.tv_valvoria_event_period);
        this.tvEventContent = require(root, R.id.tv_valvoria_event_content);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemValvoriaEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemValvoriaEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_valvoria_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemValvoriaEventBinding bind(@NonNull View rootView) {
        return new ItemValvoriaEventBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        // Returns the first match from the root downward. A null result becomes a
        // NullPointerException whose message is the resource name of id.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
