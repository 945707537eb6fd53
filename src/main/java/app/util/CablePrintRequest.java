/*
 * Builds the print-form parameters for a non-phone (cable/home service) application by reading an
 * ApplyInfo request and the carrier chosen in the base class. addFormFields first writes one flag
 * per service kind, letting CCTV exclude the internet, TV and home-phone flags. It then writes the
 * pre-form and option-only markers. Last, it gathers carrier-specific option codes into a set and
 * sends them as a single comma-separated OPTION_ARR value.
 */
package app.util;

import android.content.Context;

import app.api.response.FormKind;
import app.model.ApplyInfo;
import app.model.CustomerType;
import app.model.FontSettings;
import app.model.PortRequest;
import app.telecom.Carrier;

import java.util.HashSet;

public class CablePrintRequest extends BaseApplyForm {
    /**
     * Maps a flag to "1" when set and to an empty string when not, so an unselected service is
     * still sent, but with an empty value.
     */
    private String toFlag(boolean show) {
        return show ? "1" : "";
    }

    @Override // app.util.BaseApplyForm
    protected boolean isPhoneForm() {
        return false;
    }

    public CablePrintRequest(Context context, Carrier carrier, CustomerType customerType, PortRequest request, FontSettings fontSettings) {
        super(context, carrier, customerType, request, fontSettings);
    }

    @Override // app.util.BaseApplyForm
    protected FormKind addFormFields(FormKind form) {
        // portRequest must be an ApplyInfo here; any other PortRequest subtype makes this cast
        // throw ClassCastException.
        ApplyInfo info = (ApplyInfo) this.portRequest;
        boolean isCctv = info.isCctv();
        // A CCTV application suppresses the internet, TV and home-phone flags even when ApplyInfo
        // reports those services. For example, isCctv true with hasTv true still sends
        // fcd_apply_tv as "".
        boolean isInternet = !isCctv && info.hasInternet();
        boolean isTv = !info.isCctv() && info.hasTv();
        boolean isHomeTel = !info.isCctv() && info.hasHomeTel();
        boolean isCctvOnly = info.isCctv();
        // The option service is the only selected service
        boolean isOptionOnly = info.getServices().size() == 1 && info.hasOptionService();
        // IoT is flagged only when it is not the lone option service and the application is not
        // CCTV.
        boolean isIot = info.hasIot() && !isOptionOnly && !info.isCctv();
        form.addParam("fcd_apply_internet", toFlag(isInternet));
        form.addParam("fcd_apply_tv", toFlag(isTv));
        form.addParam("fcd_apply_homeTel", toFlag(isHomeTel));
        form.addParam("fcd_apply_cctv", toFlag(isCctvOnly));
        form.addParam("fcd_apply_iot", toFlag(isIot));
        // ONLY_OPTION is sent on every pre-form. Otherwise it is sent only when none of the three
        // main services is present and the single selected service is the option service; when it
        // does not apply, the key is simply absent.
        if (this.preForm || (!info.hasInternet() && !info.hasTv() && !info.hasHomeTel() && isOptionOnly)) {
            form.addParam("ONLY_OPTION", "Y");
        }
        form.addParam("fcd_isPreForm", this.preForm ? "Y" : "N");
        // A HashSet, so a code added twice by separate checks appears once in the output.
        HashSet<Integer> options = new HashSet<>();
        // SKT and SKB get their own branches below; code 50 is checked for every carrier
        // Carrier.isSkGroup accepts.
        if (Carrier.isSkGroup(this.carrier)) {
            if (this.carrier == Carrier.SKT) {
                if (info.hasSkOption1()) {
                    options.add(1);
                }
                // Codes 2 and 3 share one condition, so an SKT option-service application always
                // gets both.
                if (info.hasOptionService()) {
                    options.add(2);
                }
                if (info.hasOptionService()) {
                    options.add(3);
                }
            } else if (this.carrier == Carrier.SKB && info.hasSkOption1()) {
                options.add(1);
            }
            if (info.hasSkOption50()) {
                options.add(50);
            }
        } else if (this.carrier == Carrier.KT) {
            // For KT, option 1 counts only on a pre-form; outside a pre-form no KT code is ever
            // added.
            if (info.hasKtOption1() && this.preForm) {
                options.add(1);
            }
        } else if (this.carrier == Carrier.LG) {
            if (info.hasLgOption1()) {
                options.add(1);
            }
            if (info.hasLgOption2()) {
                options.add(2);
            }
            if (info.hasLgOption3()) {
                options.add(3);
            }
            if (info.hasLgOption4()) {
                options.add(4);
            }
            if (info.hasLgOption5()) {
                options.add(5);
            }
            if (info.hasLgOption6()) {
                options.add(6);
            }
            if (info.hasLgOption7()) {
                options.add(7);
            }
            if (info.hasLgOption25()) {
                options.add(25);
            }
            // Codes 26 and 27 both need option 25 together with the extra option. Codes 30 and 31
            // below need the extra option without 25, so each extra-option application gets
            // exactly one of these two pairs.
            if (info.hasLgOption25() && info.hasLgExtraOption()) {
                options.add(26);
            }
            if (info.hasLgOption25() && info.hasLgExtraOption()) {
                options.add(27);
            }
            if (info.hasLgOption29()) {
                options.add(29);
            }
            if (!info.hasLgOption25() && info.hasLgExtraOption()) {
                options.add(30);
            }
            if (!info.hasLgOption25() && info.hasLgExtraOption()) {
                options.add(31);
            }
        } else if (this.carrier == Carrier.Hello) {
            if (info.hasHelloOption1()) {
                options.add(1);
            }
            if (info.hasHelloOption2()) {
                options.add(2);
            }
            if (info.hasHelloOption3()) {
                options.add(3);
            }
            if (info.hasHelloOption4()) {
                options.add(4);
            }
        }
        // When no code was collected, OPTION_ARR is left out entirely. Otherwise the set's text,
        // such as "[1, 50]", becomes "1, 50"; the space after each comma stays, and the order
        // follows HashSet iteration, not insertion.
        if (!options.isEmpty()) {
            // Strip the brackets from the set's text form
            String value = options.toString();
            if (value.length() > 0) {
                value = value.substring(1, value.length() - 1);
            }
            form.addParam("OPTION_ARR", value);
        }
        return form;
    }
}
