package app.util;

import android.content.Context;

import app.api.response.ApiResponse2;
import app.api.response.FormKind;
import app.api.response.ItemClickListener;
import app.model.CustomerType;
import app.model.FontSettings;
import app.model.PortRequest;
import app.telecom.Carrier;

/**
 * Asks for the application forms that fit a consultation. Subclasses add the fields of a phone or
 * a wired consultation; the customer group and whether auto input is on go with every request.
 */
public abstract class BaseApplyForm extends BaseRequest {
    protected final Carrier carrier;
    protected final CustomerType customerType;
    protected final PortRequest portRequest;
    protected final FontSettings fontSettings;
    protected boolean preForm;
    private boolean autoInputApply = true;

    public BaseApplyForm(Context context, Carrier carrier, CustomerType customerType, PortRequest request, FontSettings fontSettings) {
        super(context, carrier);
        this.carrier = carrier;
        this.customerType = customerType;
        this.portRequest = request;
        this.fontSettings = fontSettings;
    }

    protected abstract boolean isPhoneForm();

    protected abstract FormKind addFormFields(FormKind form);

    /** Pre-application forms are the ones filled before the application itself. */
    public void setForPreApp(boolean preForm) {
        this.preForm = preForm;
    }

    public void setAutoInputApply(boolean autoInputApply) {
        this.autoInputApply = autoInputApply;
    }

    @Override
    protected boolean isEnabled() {
        return isPhoneForm();
    }

    @Override
    public FormKind createForm(Context context, ItemClickListener listener) {
        FormKind form = new FormKind(context, isEnabled(), FormKind.FormType.FORM_AUTO) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                if (listener != null) {
                    listener.onResult(statusCode, response);
                }
            }
        };
        form.addParam("tk_idx", Carrier.getTelecomIdx(session, pendingSession));
        form.addParam("fd_isAutoInput", autoInputApply ? "Y" : "N");
        if (customerType != null) {
            form.addParam("fd_group", customerType.name());
        }
        return addFormFields(form);
    }
}
