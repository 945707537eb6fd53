/*
 * Sign-up step that builds a scrolling form of five text fields and six shop-type checkboxes.
 * isValid checks the required fields in a fixed order and shows only the first failing message.
 * Only when every check passes does it copy the values onto JoinActivity, with the phones stripped
 * of hyphens, the address split into city parts and the type flags taken by checkbox position.
 */
package joinstep;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import sjw.core.monkeysphone.ui.screen.join.JoinActivity;

/**
 * Step 4: the shop's name, phones, address, shop types and first consultant, handed to
 * JoinActivity, which submits them.
 */
public class InfoFragment extends JoinStepFragment {
    EditText nameEdit;
    EditText phoneEdit;
    EditText mobileEdit;
    EditText addressEdit;
    EditText sellerEdit;
    CheckBox[] typeChecks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = column(inflater.getContext());
        label(layout, "매장 정보를 입력해주세요.");
        nameEdit = field(layout, "매장명", InputType.TYPE_CLASS_TEXT);
        phoneEdit = field(layout, "매장 연락처", InputType.TYPE_CLASS_PHONE);
        mobileEdit = field(layout, "휴대폰 번호", InputType.TYPE_CLASS_PHONE);
        addressEdit = field(layout, "매장 주소", InputType.TYPE_CLASS_TEXT);
        sellerEdit = field(layout, "상담사 명", InputType.TYPE_CLASS_TEXT);
        label(layout, "매장 형태");
        // The array order fixes which setter each box feeds in isValid: index 0 goes to
        // setStoreType and index 5 to setEtcType.
        typeChecks = new CheckBox[]{check(layout, "매장"), check(layout, "대리점"), check(layout, "온라인"),
                check(layout, "도소매"), check(layout, "방문판매"), check(layout, "기타")};
        // The page is returned inside a ScrollView so the form can scroll when it is taller than
        // the page.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(layout);
        return scrollView;
    }

    @Override
    public boolean isValid() {
        if (text(nameEdit).isEmpty()) {
            return refuse("매장명을 입력해주세요.");
        }
        if (text(phoneEdit).isEmpty()) {
            return refuse("매장 연락처를 입력해주세요.");
        }
        if (text(mobileEdit).isEmpty()) {
            return refuse("휴대폰 번호를 입력해주세요.");
        }
        if (text(addressEdit).isEmpty()) {
            return refuse("매장 주소를 입력해주세요.");
        }
        // At least one shop type must be checked; several are allowed, and each sets its own flag.
        boolean anyType = false;
        for (CheckBox check : typeChecks) {
            anyType |= check.isChecked();
        }
        if (!anyType) {
            return refuse("매장 형태를 선택해주세요.");
        }
        JoinActivity join = join();
        join.setName(text(nameEdit));
        // m_hp is the shop's phone, m_hp2 the member's mobile (the number that finds the id).
        join.setPhone1(text(phoneEdit).replace("-", ""));
        // Hyphens are removed, e.g. "010-1234-5678" becomes "01012345678"; spaces are kept.
        join.setPhone2(text(mobileEdit).replace("-", ""));
        // The first three words of the address are its city, district and town, e.g. "Seoul
        // Gangnam-gu Yeoksam-dong 1" gives "Seoul", "Gangnam-gu" and "Yeoksam-dong".
        String[] cities = text(addressEdit).split("\\s+");
        // cities[0] is always present and non-empty, because the address was trimmed and checked
        // non-empty. A one-word address such as "Seoul" gives empty second and third parts.
        join.setCity1(cities[0]);
        join.setCity2(cities.length > 1 ? cities[1] : "");
        join.setCity3(cities.length > 2 ? cities[2] : "");
        join.setAddress(text(addressEdit));
        join.setStoreType(typeChecks[0].isChecked());
        join.setAgencyType(typeChecks[1].isChecked());
        join.setOnlineType(typeChecks[2].isChecked());
        join.setRetailType(typeChecks[3].isChecked());
        join.setVisitStoreType(typeChecks[4].isChecked());
        join.setEtcType(typeChecks[5].isChecked());
        // Ten slots, of which only the first is filled, with the consultant name. That name is not
        // required and may be empty; the other slots stay null.
        String[] sellers = new String[10];
        sellers[0] = text(sellerEdit);
        join.setSellers(sellers);
        return true;
    }
}
