/*
 * Holds the views of the activity_contact layout, each found once by id in the constructor called
 * from inflate. A missing id leaves its field null, because findViewById returns null rather than
 * throwing. The cast in inflate needs the layout's root to be a LinearLayout, or it throws
 * ClassCastException.
 */
package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import core.monkeysphone.R;

/**
 * Binding of activity_contact: the FAQ list, and the inquiry form (type, reply phone, content,
 * device details) with its send button.
 */
public final class ActivityContactBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvContactFaq;
    public final TextView tvContactType;
    public final EditText etContactPhone;
    public final EditText etContactContent;
    public final TextView tvContactValvoriaInfoNotice;
    public final TextView tvContactValvoriaInfo;
    public final View btnDlgOk;

    /**
     * Private, so a binding comes only from inflate and always wraps a freshly inflated root.
     */
    private ActivityContactBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.rvContactFaq = rootView.findViewById(R.id.rv_contact_faq);
        this.tvContactType = rootView.findViewById(R.id.tv_contact_type);
        this.etContactPhone = rootView.findViewById(R.id.et_contact_phone);
        this.etContactContent = rootView.findViewById(R.id.et_contact_content);
        this.tvContactValvoriaInfoNotice = rootView.findViewById(R.id.tv_contact_valvoria_info_notice);
        this.tvContactValvoriaInfo = rootView.findViewById(R.id.tv_contact_valvoria_info);
        this.btnDlgOk = rootView.findViewById(R.id.btn_dlg_ok);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContactBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root has no container layout params until it is
        // added somewhere, such as through setContentView(getRoot()).
        return new ActivityContactBinding((LinearLayout) inflater.inflate(R.layout.activity_contact, null, false));
    }
}
