/*
 * Edits the signed-in member's shop profile. loadMember fetches the profile from the server and
 * fills the form. collectProfile reads the form back into a MediaItem whose generic fields carry
 * the profile data. The save button validates that item before saveMemberInfo sends it and mirrors
 * it into preferences. The field member holds the last loaded or saved profile and is the baseline
 * the overridden finish compares against, so it can ask before edits are discarded. Seller rows
 * are inflated views inside sellerList, capped at maxSellers, with [+] and [-] buttons that add,
 * clear or remove rows and then re-size the list area, while a separate flow sets or clears the
 * management ID through dialogs and a device request.
 */
package core.monkeysphone;

import app.util.PrefUtil;
import app.util.ToastUtil;
import app.util.TextLabels;
import app.util.StringUtils;
import app.util.MessageDialog;

import app.model.OptionRow;
import app.model.MediaItem;
import app.model.TextBundle;

import app.dialog.RegisterFragment;
import dialog.AddressDialog;

import app.spinner.OptionDialog;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.DeviceRequest;
import app.api.response.MemberRequest;

import security.CryptoUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class ActProfileNew extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Upper bound on seller rows; it is also the fixed number of seller slots that collectProfile
     * fills, finish compares and saveMemberInfo sends as ms_seller1..ms_seller10 pairs.
     */
    private final int maxSellers = 10; // 최대 상담사 수

	Activity activity;
    EditText shopNameEdit;       // 매장명
	EditText phoneMiddleEdit;    // 매장 연락처(앞자리 제외)
	EditText phoneLastEdit;      // 휴대폰 번호(앞자리 제외)
    EditText passwordEdit;
	EditText passwordConfirmEdit;
	TextView mailView;
	TextView addressView;
    TextView phonePrefixView;     // 매장 연락처(앞자리)
    TextView phone2PrefixView;    // 휴대폰 번호(앞자리)

    TextView managementIdView;   // 관리번호(출력ID)
    TextView mailLinkView;
	View saveButton;

	TextView unregisterButtonView; // 출력 ID 등록/해제 버튼
    View storeTypeView;
    View agencyTypeView;
    View onlineTypeView;
    View retailTypeView;
    View visitStoreTypeView;
    View etcTypeView;
    LinearLayout sellerList; // 상담사 목록

    /**
     * Profile from the last successful load or save; it stays null until loadMember succeeds, and
     * while null, finish closes without checking for changes.
     */
    MediaItem member;
	/**
	 * City parts of the picked address, set by applyAddress or loadMember and copied into title,
	 * description and releaseDate of the collected profile.
	 */
	String addressCity1 = "";
	String addressCity2 = "";
	String addressCity3 = "";
	boolean changed = false;


    /**
     * These static helpers only forward to the matching instance method; the save button's
     * anonymous listener calls them.
     */
    private static MediaItem getProfileOf(ActProfileNew self)
    {
        return self.collectProfile();
    }

    private static void relayoutSellers(ActProfileNew self)
    {
        self.updateListHeight();
    }

    private static void saveMember(ActProfileNew self,MediaItem profile,Runnable whenCompleted)
    {
        self.saveMemberInfo(profile,whenCompleted);
    }


    /**
     *  화면에 입력된 내용으로 회원정보를 만든다.
     */
    private MediaItem collectProfile()
    {
        // The profile uses MediaItem fields as follows: name is the shop name, imageUrl the store
        // phone, artist the mobile phone, subtitle the address, title/description/releaseDate the
        // three city parts, six booleans the shop types, and type the management ID. tags and
        // categories hold seller names and phones by row index. collectProfile, saveMemberInfo,
        // loadMember and finish all rely on this same mapping, so any change must be made in all
        // of them.
        String shopName = shopNameEdit.getText().toString();
        String storePhone = joinPhone(phonePrefixView, phoneMiddleEdit);
        String mobilePhone = joinPhone(phone2PrefixView, phoneLastEdit);
        String address = addressView.getText().toString();
        String managementId = managementIdView.getText().toString();
        boolean storeSelected = storeTypeView.isSelected();
        boolean agencySelected = agencyTypeView.isSelected();
        boolean onlineSelected = onlineTypeView.isSelected();
        boolean retailSelected = retailTypeView.isSelected();
        boolean visitStoreSelected = visitStoreTypeView.isSelected();
        boolean etcSelected = etcTypeView.isSelected();

        MediaItem profile = new MediaItem();
        profile.setName(shopName);
        profile.setImageUrl(storePhone);
        profile.setArtist(mobilePhone);
        profile.setSubtitle(address);
        profile.setTitle(addressCity1);
        profile.setDescription(addressCity2);
        profile.setReleaseDate(addressCity3);
        profile.setPlayable(storeSelected);
        profile.setFavorite(agencySelected);
        profile.setHidden(onlineSelected);
        profile.setLocked(retailSelected);
        profile.setLive(visitStoreSelected);
        profile.setDownloaded(etcSelected);
        profile.setType(managementId);

        // Always walks all maxSellers slots; for an index past the last row, getChildAt returns
        // null, the resulting exception is swallowed and that slot keeps whatever the new
        // MediaItem holds.
        for (int i = 0; i < maxSellers; i++)
        {
            try
            {
                // The inner catch lets the phone still be read when storing the name fails.
                try
                {
                    profile.getTags()[i] = ((EditText) sellerList.getChildAt(i).findViewById(R.id.profile_seller_name)).getText().toString();
                }
                catch (Exception ignored)
                {
                }

                String sellerPhone = ((EditText) sellerList.getChildAt(i).findViewById(R.id.profile_seller_call)).getText().toString();

                // A named seller with a blank phone inherits the store phone; e.g. with store
                // phone "0212345678", a row with a name and no phone stores "0212345678" in its
                // slot.
                if (!StringUtils.isEmpty(((EditText) sellerList.getChildAt(i).findViewById(R.id.profile_seller_name)).getText().toString()) && StringUtils.isEmpty(sellerPhone))
                {
                    sellerPhone = profile.getImageUrl();
                }

                profile.getCategories()[i] = sellerPhone;
            }
            catch (Exception ignored)
            {
            }
        }

        return profile;
    }

    private String joinPhone(TextView prefixWidget,EditText restWidget)
    {
        // Dashes are removed only from the typed part. An empty rest yields "" even though the
        // prefix view always shows text, so a blank field counts as missing in the save checks;
        // e.g. prefix "02" with rest "123-4567" gives "021234567".
        String rest = restWidget.getText().toString().replace("-", "");

        if (rest.length() == 0) {
            return "";
        }

        else
        return prefixWidget.getText().toString() + rest;
    }

    /**
	 *  상담사번호, 상담사이름 입력할 수 있는 EditText 쌍을 하나 만들어 돌려준다.
	 */
	private View createSellerRow(int index, String displayName, String phoneNumber)
	{
		// The index only decides whether the required marks show (row 0 only) and is captured by
		// the [+] handler; where the row lands in the list is decided by addSellerRowAt.
		View sellerRow = View.inflate(activity, R.layout.seller_layout, null);
        TextView markView = sellerRow.findViewById(R.id.ms_call_number); // 필수 마크
        TextView markNameView = sellerRow.findViewById(R.id.ms_call_Name); // 필수 마크
        EditText call_name = sellerRow.findViewById(R.id.profile_seller_name);
        EditText call_number = sellerRow.findViewById(R.id.profile_seller_call);
        call_name.setText(displayName);
        call_number.setText(phoneNumber);
        call_name.requestFocus(); // 이름 입력란에 포커스
        View addButton = sellerRow.findViewById(R.id.seller_add);
        View removeButton = sellerRow.findViewById(R.id.seller_remove);
        markView.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        markNameView.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        // [-] clears or removes this row; [+] validates all names and then appends a new row.
        removeButton.setOnClickListener((View v) -> removeSellerRow(call_name, call_number, v));
        addButton.setOnClickListener((View v) -> addSellerRow(index, v));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin spaces the stacked rows apart.
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.layout_common_padding);
        sellerRow.setLayoutParams(lp);
        return sellerRow;
    }


    /*
     *  (v)는 [-] 버튼이다.
     *  상담사 줄이 2개 이상이면 해당 줄을 제거한다.
     *  1개뿐이면 입력 내용만 비워준다.
     */
	private void removeSellerRow(EditText call_name, EditText call_number, View v)
	{
		// The [-] button's direct parent is taken as the row, so the button must remain a direct
		// child of the row layout's root.
		View sellerRow = (View) v.getParent();

        // The last remaining row is never removed, so sellerList always has a child for the
        // getChildAt(0) calls below.
        if (sellerList.getChildCount() > 1)
        { // 상담사 줄이 2개 이상이면 해당 줄을 제거한다.
            sellerList.removeView(sellerRow);
            updateListHeight();

        } else {
            // 1개뿐이면 입력 내용만 비워준다.
            call_name.setText("");
            call_number.setText("");
			call_name.requestFocus(); // 이름 입력란에 포커스

        }
        // 첫 번째 줄의 필수 표시를 보인다.
        sellerList.getChildAt(0).findViewById(R.id.ms_call_number).setVisibility(View.VISIBLE);
        sellerList.getChildAt(0).findViewById(R.id.ms_call_Name).setVisibility(View.VISIBLE);
        // 마지막 줄의 [+] 를 보인다.
        sellerList.getChildAt(sellerList.getChildCount() - 1).findViewById(R.id.seller_add).setVisibility(View.VISIBLE);
    }



    private void addSellerRow(int index, View v)
    {
        // Adding is refused while any existing row, not only the last, has an empty name; focus
        // moves to the first such row.
        for (int i = 0; i < sellerList.getChildCount(); i++)
        {
            EditText sellerNameText = (EditText) sellerList.getChildAt(i).findViewById(R.id.profile_seller_name);
            String sellerName = sellerNameText.getText().toString();

            if (StringUtils.isEmpty(sellerName))
            {
                ToastUtil.show(activity, "상담사 명을 입력해주세요.");
                sellerNameText.requestFocus();
                return;
            }
        }

        // The count check runs after the name check, so ten fully named rows show the limit
        // message, while ten rows with an empty name show the name message instead.
        if (sellerList.getChildCount() == maxSellers)
        {
            ToastUtil.show(activity, "최대 " + maxSellers + "명까지 설정 가능합니다.");
            return;
        }

        // The new row goes at the end, prefilled with the current store phone from joinPhone, or
        // "" if that field is empty; index + 1 is never 0, so its required marks stay hidden.
        addSellerRowAt(index + 1, "", joinPhone(phonePrefixView, phoneMiddleEdit));

        // The list height is recomputed because the row count changed.
        updateListHeight();
	}

	/**
	 *  주소 선택 결과를 화면에 반영한다.
	 */

    private void applyAddress(TextBundle address, String details)
    {
        // The comma is added only when details are non-empty; e.g. name "X" with details "3F"
        // shows "X, 3F", and with "" shows "X".
        addressView.setText(address.getName() + (details.length() > 0 ? ", " : "") + details);

        addressCity1 = address.getText();

        addressCity2 = address.getHint();

        addressCity3 = address.getSummary();
    }
	/**
	 * The dialog reports its result through applyAddress, which sets both the shown text and the
	 * three city fields.
	 */
	private void showAddressDialog(View v)
	{
        AddressDialog addressDialog = new AddressDialog();

        addressDialog.setAddressListener((TextBundle address,String details)->applyAddress(address,details));

        addressDialog.show(getSupportFragmentManager(), "dlg_address");
    }




    /**
     * Listener for RegisterFragment: stores the returned ID on member and in the ID view and
     * switches the button to its release label, so the next tap on that button takes the release
     * branch of requestUnregister.
     */
    private void onUnregistered(String registerId)
    {
        unregisterButtonView.setText("등록해제");

        ToastUtil.show(activity, "출력 ID 등록이 완료되었습니다");

        member.setType(registerId);

        managementIdView.setText(registerId);
    }

    /**
     * Positive-button handler of the release confirmation dialog.
     */
    private void onUnregisterClick(View v)
    {
        unregisterMember();
    }


    /**
     * The button's behavior follows member.getType(): empty means no ID, so the registration
     * dialog opens; otherwise a confirmation dialog leads to unregisterMember.
     */
    private void requestUnregister(View v)
	{
        if (StringUtils.isEmpty(member.getType()))
        {
            RegisterFragment registerFragment = new RegisterFragment();
            registerFragment.setListener((String registerId)->onUnregistered(registerId));
            registerFragment.show(getSupportFragmentManager(), RegisterFragment.class.getSimpleName());
        }
        else
        {
            MessageDialog dlg = new MessageDialog(activity);

            dlg.setMessage("출력 ID를 해제하시겠습니까?");

            dlg.setPositiveButton((View view)->onUnregisterClick(view));

            dlg.setNegativeButton(null);

            dlg.show();
        }

    }


	/**
	 *  선택 상태를 뒤집는다.
	 */
    private static void toggleSelected(View v)
	{
        // The selected flag is the only place a shop-type choice is kept; collectProfile reads it,
        // and loadMember sets it from the server values.
        v.setSelected(!v.isSelected());
    }

    /**
	 *  고른 전화번호 앞자리를 해당 TextView에 설정한다.
	 */
    private void onPhonePrefixPicked(View v,ArrayList<String> prefixList,AdapterView<?> parent,View view,int position,long id)
    {
		// The picker's rows are in the same order as the array prefixList was built from, so
		// position indexes prefixList directly.
		if (v.getId() == R.id.profile_phone_prefix)
        {
            phonePrefixView.setText(prefixList.get(position));
        }
        else
        if (v.getId() == R.id.profile_phone_prefix_re)
        {
            phone2PrefixView.setText(prefixList.get(position));
        }
	}


    /**
	 *  전화번호 앞자리 선택 목록을 보여준다.
	 */
    private void showPrefixPicker(View v)
	{
        // One listener serves both prefix views; the view id picks the store-phone or mobile-phone
        // array, and any other id does nothing.
        if (v.getId() != R.id.profile_phone_prefix && v.getId() != R.id.profile_phone_prefix_re)
        {
            return;
        }

        int resId = 0;

        if (v.getId() == R.id.profile_phone_prefix)
        {
            resId = R.array.dostadong_phone;
        }
        else if (v.getId() == R.id.profile_phone_prefix_re)
        {
            resId = R.array.dostadong_phone2;
        }

        String[] names = getResources().getStringArray(resId);

        // prefixList is captured by the item listener so the picked position can be mapped back to
        // its text.
        final ArrayList<String> prefixList = new ArrayList<>(Arrays.asList(names));

        for (int i = 0; i < prefixList.size(); i++)
        {
            prefixList.set(i, prefixList.get(i));
        }

        // The dialog rows are built from the same names array, which keeps their positions aligned
        // with prefixList.
        OptionDialog pickerDialog = new OptionDialog.OptionDialogBuilder(OptionRow.toList(names)).build();

        pickerDialog.setItemListener((AdapterView<?> parent,View view,int position,long id)->onPhonePrefixPicked(v,prefixList,parent,view,position,id));

        pickerDialog.show(getSupportFragmentManager(), OptionDialog.class.getSimpleName());

    }

	private void openMail(View v)
	{
		// The query parameter is appended only when a mail ID is stored, giving
		// "<prefix>?<key>=<mail>"; otherwise the bare prefix is opened.
		String prefix = TextLabels.getFullPrefix(activity);

        String uri = prefix;

        if (!StringUtils.isEmpty(PrefUtil.getString(activity, "mMail")))
        {
            uri += "?" + getResources().getString(R.string.key_profile_id) + "=" + PrefUtil.getString(activity, "mMail");
        }

        startActivity(StringUtils.createViewIntent(uri));
    }

	/**
	 *  상담사 목록 영역의 높이를 조절한다.
	 */
    private void adjustListHeight()
    {
        // Sizes the sticky area to at least the space between the two parts minus twice the
        // margin. For example, bottom 1800, top 600 and margin 100 give a floor of 1000, so an
        // area measured at 800 is stretched to 1000, and one at 1200 is kept.
        int bottom = findViewById(R.id.part_operations).getHeight();

        int top = findViewById(R.id.part_video).getHeight();

        int topMargin = getResources().getDimensionPixelSize(R.dimen.main_activity_music_player_height);

        ViewGroup dummyWrapper = findViewById(R.id.sticky_view_area);

        ViewGroup stickyView = findViewById(R.id.car_seller_list);

        stickyView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST));

        // This runs after updateListHeight has reset the area to wrap_content and a layout pass
        // has happened, so the height read here is the content's natural height.
        int targetHeight = dummyWrapper.getHeight();

        int minHeight = (bottom - top - topMargin * 2);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Math.max(targetHeight, minHeight));

        findViewById(R.id.sticky_view_area).setLayoutParams(lp);
    }

    /**
     * The reset to wrap_content must come first, or the previously enforced height would be read
     * back as the target; posting defers adjustListHeight until after the next layout.
     */
    private void updateListHeight()
    {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.sticky_view_area).setLayoutParams(lp);

        findViewById(R.id.sticky_view_area).post(() -> adjustListHeight());
    }

    /**
	 *  마지막 줄에만 [+] 버튼을 보인다. 최대 인원이면 모두 숨긴다.
	 */
    private void updateAddButtons()
    {
        // Only the last row shows [+], and only while the count is below maxSellers; e.g. with 3
        // rows only row 2 shows it, and with 10 rows none do.
        for (int i = 0; i < sellerList.getChildCount(); i++)
        {
			int[] op_makeups = new int[2];

			op_makeups[0]=View.VISIBLE;
			op_makeups[1]=View.INVISIBLE;

			int v_state;

			if(i >= sellerList.getChildCount() - 1 && sellerList.getChildCount()!=maxSellers){

                v_state = op_makeups[0];

            }
			else{
				v_state = op_makeups[1];

			}

            sellerList.getChildAt(i).findViewById(R.id.seller_add).setVisibility(v_state);
        }
    }

    // 출력 ID 등록을 해제한다.
    private void unregisterMember() {
        // On a "Y" result the ID is cleared locally and the button returns to its registration
        // label; any other result shows the server message and leaves member unchanged.
        ApiRequest request = new DeviceRequest(activity, DeviceRequest.DeviceAction.UNREGISTER) {
            @Override
            public void onResponse(int requestCode, ApiResponse2 r) {
                if (r.getResultCode().equals("Y"))
                {
                    ToastUtil.show(activity, "성공적으로 해제되었습니다");
                    unregisterButtonView.setText("계정등록");
                    member.setType(null);
                    managementIdView.setText("");
                }
                else
                {
                    ToastUtil.show(activity, r.getMessage());
                }
            }
        };
        // The stored member index identifies the account on the server.
        request.addParam("mIdx", PrefUtil.getMemberIndex(activity));
        request.send(true, true);
    }


    // 회원정보를 서버에 저장한다.
    private void saveMemberInfo(MediaItem profile, Runnable whenCompleted) {
        // 비밀번호를 입력하지 않았으면 저장된 값을 그대로 쓴다.
        String password;
        // An empty field sends the stored mPass value; otherwise the typed text is encrypted.
        // Either way the same value is sent as m_pass and, on success, written back as mPass,
        // which finish later compares with the encrypted field text.
        if (passwordEdit.length() == 0) {
            password = PrefUtil.getString(activity, "mPass");
        } else {
            password = CryptoUtil.encrypt(passwordEdit.getText().toString());
        }

        // Effectively final copy so the anonymous response handler can use it.
        String pw = password;

        ApiRequest request = new MemberRequest(activity, MemberRequest.MemberRequestType.MEMBER_UPDATE) {
            @Override
            public void onResponse(int requestCode, ApiResponse2 r) {
                if (r.getResultCode().equals("Y")) {
                    if (whenCompleted != null) {
                        // whenCompleted runs before the preferences are written.
                        whenCompleted.run();
                    }

					ToastUtil.show(activity, "변경되었습니다.");

					// 기본정보가 변경되였는가를 검토한다.
                    boolean changedDefault = !PrefUtil.getString(activity, "mName").equals(profile.getName())
                            || !PrefUtil.getString(activity, "mAddress").equals(profile.getSubtitle())
                            || !PrefUtil.getString(activity, "mTelephone").equals(profile.getImageUrl());

                    // 기본정보관련 preference setting
                    PrefUtil.putString(activity, "mPass", pw);
                    PrefUtil.putString(activity, "mName", profile.getName());
                    PrefUtil.putString(activity, "mTelephone", profile.getImageUrl());
                    PrefUtil.putString(activity, "mPhone", profile.getArtist());
                    PrefUtil.putString(activity, "mAddress", profile.getSubtitle());
                    PrefUtil.putString(activity, "mCity", profile.getTitle());
                    PrefUtil.putString(activity, "mCity2", profile.getDescription());
                    PrefUtil.putString(activity, "mCity3", profile.getReleaseDate());

                    // The two arrays pair by index: mStore-playable, mAgency-favorite,
                    // mBoth-locked, mVisit-live, mOnline-hidden, mEtc-downloaded; both arrays must
                    // change together.
                    String[] k = new String[]{
							"mStore", "mAgency", "mBoth", "mVisit", "mOnline", "mEtc"
					};

					boolean[] v = new boolean[]{
							profile.isPlayable(), profile.isFavorite(), profile.isLocked(), profile.isLive(), profile.isHidden(), profile.isDownloaded()
					};

					for (int i = 0; i < k.length; i++)
                    {
                        PrefUtil.putString(activity, k[i], v[i] ? "Y" : "N");
                    }


					// 이름만 있고 번호가 비어 있는 상담사 줄에는 매장 연락처를 채운다.
                    for (int i = 0; i < sellerList.getChildCount(); i++) {
                        // Filling the blank phone fields makes the form show what collectProfile
                        // substituted, so the next finish comparison sees no difference for those
                        // rows.
                        EditText sellerNameText = (EditText) sellerList.getChildAt(i).findViewById(R.id.profile_seller_name);

                        EditText sellerPhoneText = (EditText) sellerList.getChildAt(i).findViewById(R.id.profile_seller_call);

                        String sellerName = sellerNameText.getText().toString();

                        String sellerPhone = sellerPhoneText.getText().toString();

                        if (StringUtils.isEmpty(sellerPhone) && !StringUtils.isEmpty(sellerName)) {
                            sellerPhoneText.setText(profile.getImageUrl());
                        }
                    }

					// The saved profile becomes the new baseline for finish, so closing right
					// after a save asks nothing.
					member = profile;

					// Marks the result as OK for whichever screen started this one.
					setResult(Activity.RESULT_OK);

                } else {
                    // On failure the server message is shown and member stays as it was, so
                    // unsaved edits still count as changes in finish.
                    new MessageDialog(activity).setMessage(r.getMessage()).setPositiveButton(null).show();
                }
            }
        };

        request.addParam("m_regi", PrefUtil.getRegistrationId(activity));
        request.addParam("m_model", android.os.Build.MODEL);
        request.addParam("m_idx", PrefUtil.getMemberIndex(activity));
        request.addParam("m_id", PrefUtil.getString(activity, "mMail"));
        request.addParam("m_pass", pw);

        // The management ID is taken from member, not from the collected profile, so it reflects
        // the last load or registration.
        request.addParam("management_id", member.getType());

		request.addParam("m_name", profile.getName());
		request.addParam("m_hp", profile.getImageUrl()); // 매장 연락처
        request.addParam("m_hp2", profile.getArtist());      // 휴대폰 번호
        request.addParam("m_city", profile.getTitle());
        request.addParam("m_city2", profile.getDescription());
        request.addParam("m_city3", profile.getReleaseDate());

        request.addParam("m_deviceHp", StringUtils.getDevicePhoneNumber(activity));
        request.addParam("m_address", profile.getSubtitle());
        request.addParam("m_type_store", profile.isPlayable() ? "Y" : "N");
        request.addParam("m_type_agency", profile.isFavorite() ? "Y" : "N");
        request.addParam("m_type_online", profile.isHidden() ? "Y" : "N");
        request.addParam("m_type_retail", profile.isLocked() ? "Y" : "N");
        request.addParam("m_type_visit_store", profile.isLive() ? "Y" : "N");
        request.addParam("m_type_etc", profile.isDownloaded()  ? "Y" : "N");

  		// 상담사 이름과 번호를 1번부터 차례로 넣는다. 번호가 없으면 매장 연락처를 쓴다.
    	for (int i = 0; i < maxSellers; i++)
    	{
            // All ten slots are sent, even when empty; a missing array entry leaves "" through the
            // swallowed exception, and the store-phone fallback repeats collectProfile's rule.
            String sellerName = "";
            try
            {
                sellerName = profile.getTags()[i];
            }
            catch (Exception ignored)
            {
            }

            String sellerPhone = "";
            try
            {
                sellerPhone = profile.getCategories()[i];
            }
            catch (Exception ignored)
            {
            }

            if (!StringUtils.isEmpty(sellerName) && StringUtils.isEmpty(sellerPhone))
            {
                sellerPhone = profile.getImageUrl();
            }

            // Parameter names are 1-based: slot 0 is sent as ms_seller1 and ms_phone1, slot 9 as
            // ms_seller10 and ms_phone10.
            request.addParam("ms_seller" + (i+1), sellerName);
            request.addParam("ms_phone" + (i+1), sellerPhone);

        }
        request.send(true, true);
    }

    /**
	 * 상담사 입력 줄을 목록에 추가한다.
	 */
    protected void addSellerRowAt(int index, String name, String phone)
    {
		// addView always appends, so rows appear in call order whatever the index;
		// updateAddButtons then moves [+] to the new last row.
		sellerList.addView(createSellerRow(index, name, phone));

		updateAddButtons();
    }

	/**
	 * The load is asynchronous: onCreate goes on while the request is pending, so member is null
	 * and the form is empty until the response arrives.
	 */
	protected void loadMember()
	{
		ApiRequest request = new MemberRequest(activity, MemberRequest.MemberRequestType.MEMBER_VIEW) {

			@Override
			public void onResponse(int requestCode, ApiResponse2 r)
			{
				if (r.getResultCode().equals("Y"))
				{
					// 회원정보를 불러와 화면에 표시한다.
					member = (MediaItem) r.getItems().get(0);

					shopNameEdit.setText(member.getName());

					// 관리번호.
					if (StringUtils.isEmpty(member.getType()))
                    {
                        managementIdView.setText("");

                        unregisterButtonView.setText("계정등록");
                    }
                    else
					{
                        managementIdView.setText(member.getType());

                        unregisterButtonView.setText("등록해제");
                    }

					/*
                     *  매장연락처를 접두부분과 나머지부분으로 쪼갠다.
                     */
                    String storePhoneNumber = member.getImageUrl();

					String representativeNumber = member.getArtist();

					String[] prefixes;

					String number1Prefix;

					String number1Main;

                    // An empty store phone shows the default prefix "02" with an empty rest; a
                    // non-empty one is split by splitPhone.
                    if (storePhoneNumber.length() == 0)
					{
						number1Prefix = "02";

						number1Main = storePhoneNumber;
					}
					else
					{
						prefixes = splitPhone(true, storePhoneNumber);

						number1Prefix = prefixes[0];

						number1Main = prefixes[1];
					}

					// 휴대폰 번호를 접두부분과 나머지부분으로 쪼갠다.
					String number2Prefix;

					String number2Main;

					// Same handling for the mobile number, with "010" as the default prefix.
					if (representativeNumber.length() == 0)
					{
						number2Prefix = "010";

						number2Main = representativeNumber;
					} 
					else
					{
						prefixes = splitPhone(false, representativeNumber);

						number2Prefix = prefixes[0];

						number2Main = prefixes[1];
					}

					phonePrefixView.setText(number1Prefix);

					phone2PrefixView.setText(number2Prefix);

					phoneMiddleEdit.setText(number1Main);

					phoneLastEdit.setText(number2Main);

					// 매장 주소.
					addressView.setText(member.getSubtitle());
					
					// Kept so that an address the user does not change is saved with its original
					// city parts.
					addressCity1 = member.getTitle();
					
					addressCity2 = member.getDescription();

					addressCity3 = member.getReleaseDate();

					// 매장 형태.
					storeTypeView.setSelected(member.isPlayable());

                    agencyTypeView.setSelected(member.isFavorite());

                    onlineTypeView.setSelected(member.isHidden());

                    retailTypeView.setSelected(member.isLocked());

                    visitStoreTypeView.setSelected(member.isLive());

                    etcTypeView.setSelected(member.isDownloaded());

					String[] tags = member.getTags();

					String[] categories = member.getCategories();

					// Only pairs with a name or a phone become rows, so gaps collapse: names
					// {"A","","C"} with empty phones give two rows, and the row for "C" gets index
					// 2, which only affects its required marks.
					for (int i = 0; i < tags.length; i++)
					{
						String sellerName = tags[i];

                        String sellerPhone = "";

                        try
                        {
                            sellerPhone = categories[i];
                        }
                        catch (Exception ignored)
                        {
                        }

                        boolean skip = StringUtils.isEmpty(sellerName) && StringUtils.isEmpty(sellerPhone);

                        if (!skip)
                        {
							addSellerRowAt(i, sellerName, sellerPhone);
						}
					}

					// 적어도 한 줄은 보여준다.
					if (sellerList.getChildCount() == 0)
					{
						// An empty list gets one blank row, which keeps removeSellerRow's
						// getChildAt(0) valid.
						addSellerRowAt(0, "", "");
					}
				}
				else
				{
					// The dialog cannot be dismissed without its button, whose handler calls
					// finish; member is still null after a failed first load, so finish closes at
					// once.
					MessageDialog dialog = new MessageDialog(activity);
					dialog.setMessage(r.getMessage());
					dialog.setPositiveButton((View v)->onCloseClick(v));
					dialog.setCancelable(false);
					dialog.show();
                }

                // Runs on both success and failure; relayoutSellers sizes the list area for the
                // rows just added.
                passwordEdit.requestFocus(); // 비밀번호 입력란에 포커스
                relayoutSellers(ActProfileNew.this);
            }

            /**
			 *   전화번호를 앞자리와 나머지로 나눈다. 목록에서 일치하는 앞자리 중 마지막 것을 쓴다.
			 */
            private String[] splitPhone(boolean storePhone, String numberText)
            {
				// The defaults are used when nothing matches: "02" for the store phone and "010"
				// for the mobile number.
				String[] parts = new String[]{storePhone ? "02" : "010", ""};

				if (!StringUtils.isEmpty(numberText))
				{
					String[] prefixSources = (storePhone) ? getResources().getStringArray(R.array.dostadong_phone) :
							getResources().getStringArray(R.array.dostadong_phone2);

					// Every entry is tested, and a later match overwrites an earlier one, so the
					// last matching entry in array order wins.
					for (int i = 0; i < prefixSources.length; i++)
	                {
	                    if (numberText.length() >= prefixSources[i].length()
	                            && prefixSources[i].equals(numberText.substring(0, prefixSources[i].length())))
	                    {
							parts[0] = prefixSources[i];
						}
					}

					String prefix = parts[0];

					// Example: "02-123-4567" with prefix "02" leaves "-123-4567", then one leading
					// non-digit is dropped, giving "123-4567". If the chosen prefix is not at the
					// start, the whole text is kept as the rest.
					if (prefix != null && numberText.startsWith(prefix))
					{
						numberText = numberText.substring(prefix.length());

						// 앞자리 뒤에 숫자가 아닌 구분 문자가 있으면 한 글자를 지운다.
						if (numberText.length() > 0 && String.valueOf(numberText.charAt(0)).matches("^[0-9]") == false)
						{
							numberText = numberText.substring(1);
						}
					}

					parts[1] = numberText;
				}

				return parts;
            }


			// Goes through the overridden finish of the activity.
			private void onCloseClick(View view)
			{
				ActProfileNew.this.finish();
            }

        };


        request.addParam("m_idx", PrefUtil.getMemberIndex(activity));
        request.send(true, true);
    }


    /**
	 *  변경된 내용이 있으면 종료하기 전에 확인을 받는다.
	 */
    @Override
    public void finish()
    {
        // Calls to finish, including the one from onCloseClick, come here; closeAfterConfirm is
        // the path that skips this check.
        MediaItem profile = collectProfile();

        // collectProfile does not return null, so this branch only closes directly while member
        // has not been loaded.
        if (member != null && profile != null){

        }
        else
        {
            super.finish();
            return;
        }

        // A typed password counts as changed only when its encrypted form differs from the stored
        // mPass; an empty field never counts as changed.
        boolean passwordChanged = passwordEdit.length()!=0 && !PrefUtil.getString(activity, "mPass").equals(CryptoUtil.encrypt(passwordEdit.getText().toString()));

        // Both values empty count as unchanged; e.g. member "" with profile "" is no change, while
        // member "0101234" with profile "" is a change.
        boolean representNumberChanged = !((StringUtils.isEmpty(member.getArtist())) && (StringUtils.isEmpty(profile.getArtist())))
                && !member.getArtist().equals(profile.getArtist());

        boolean placeChanged = !((StringUtils.isEmpty(member.getSubtitle())) && (StringUtils.isEmpty(profile.getSubtitle())))
                && !member.getSubtitle().equals(profile.getSubtitle());

        boolean addressChanged = !((StringUtils.isEmpty(member.getTitle())) && (StringUtils.isEmpty(profile.getTitle())))
                && !member.getTitle().equals(profile.getTitle());

        /*
           	- baseChanged 		: 매장명/연락처/비밀번호/주소/매장 형태가 변경되었는가를 판정한다.
			- sellerListChanged : 상담사명들이 변경되었는가를 판정한다.
			- shopPhoneChanged  : 상담사 번호들이 변경되었는가를 판정한다.
         */
        boolean baseChanged = !member.getName().equals(profile.getName())
									   || !member.getImageUrl().equals(profile.getImageUrl())
									   || passwordChanged
									   || representNumberChanged
									   || placeChanged || addressChanged

									   || member.isPlayable() != profile.isPlayable()
									   || member.isFavorite() != profile.isFavorite()
                                       || member.isHidden() != profile.isHidden()

                                       || member.isLocked() != profile.isLocked()
									   || member.isLive() != profile.isLive()
                                       || member.isDownloaded() != profile.isDownloaded();

		// Seller names and phones are compared slot by slot over all maxSellers slots, and the
		// first difference stops each loop.
		boolean sellerListChanged = false,shopPhoneChanged = false;

		for (int i = 0; i < maxSellers; i++) {
            String tag1 = member.getTags()[i];
            String tag2 = profile.getTags()[i];

            // 한쪽만 비어 있거나, 둘 다 있는데 값이 다르면 변경된 것이다.
            if (StringUtils.isEmpty(tag1) ^ StringUtils.isEmpty(tag2)
             || (!StringUtils.isEmpty(tag1)
					&& !StringUtils.isEmpty(tag2))
					&& !tag1.equals(tag2))
			{
                sellerListChanged = true;
                break;
            }
        }

		for (int i = 0; i < maxSellers; i++)
		{
            String category1 = member.getCategories()[i];
            String category2 = profile.getCategories()[i];

            if (StringUtils.isEmpty(category1) ^ StringUtils.isEmpty(category2)
             || (!StringUtils.isEmpty(category1)
					&& !StringUtils.isEmpty(category2)
					&& !category1.equals(category2)))
			{
                shopPhoneChanged = true;
                break;
            }
        }


		// 변경된 사항이 없으면 그대로 종료한다.
        if (!baseChanged && !sellerListChanged && !shopPhoneChanged) {
            super.finish();
        } else {

			// Confirming calls closeAfterConfirm, which uses super.finish so the check does not
			// run again; cancelling keeps the screen open.
			MessageDialog dialog = new MessageDialog(activity);
            dialog.setMessage("회원정보가 아직 변경되지 않았습니다.\n변경사항 적용을 취소하시겠습니까?");
            dialog.setPositiveButton((View v)->{closeAfterConfirm(v);});
            dialog.setNegativeButton(null);
            dialog.show();
        }
    }

    /**
     * Bypasses the overridden finish, so the screen closes without another check.
     */
    private void closeAfterConfirm(View v)
	{
        super.finish();
    }

    /**
     * Binds the views, starts loadMember and wires the listeners; the listeners are attached while
     * the load is still pending.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_parts);

		activity = this;

        // The screen is kept on only when the stored mAlwaysOn flag is "Y".
        if (PrefUtil.getString(this, "mAlwaysOn").equals("Y"))
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

		// 화면 구성요소
        shopNameEdit = findViewById(R.id.profile_name); // 매장명
        phoneMiddleEdit = findViewById(R.id.profile_call_mid); // 매장 연락처
        phoneLastEdit = findViewById(R.id.profile_call_post); // 휴대폰 번호
        passwordEdit = findViewById(R.id.profile_password);
		passwordConfirmEdit = findViewById(R.id.profile_password_retype);
		mailView = findViewById(R.id.profile_mail);
		addressView = findViewById(R.id.profile_address); // 매장 주소



		phonePrefixView = findViewById(R.id.profile_phone_prefix);
		phone2PrefixView = findViewById(R.id.profile_phone_prefix_re);
        managementIdView = findViewById(R.id.idx_output);
        mailLinkView = findViewById(R.id.mailLinkView);
        storeTypeView = findViewById(R.id.store_type);
        agencyTypeView = findViewById(R.id.agency_type);
        onlineTypeView = findViewById(R.id.online_type);
        retailTypeView = findViewById(R.id.retail_type);
        visitStoreTypeView = findViewById(R.id.visit_type);
        etcTypeView = findViewById(R.id.etc_type);
        sellerList = findViewById(R.id.car_seller_list);
        saveButton = findViewById(R.id.profile_btn_save);
        unregisterButtonView = findViewById(R.id.profile_btn_acount_off);


        // The management ID row, its value and its button are made visible explicitly.
        findViewById(R.id.managementId).setVisibility(View.VISIBLE);
        managementIdView.setVisibility(View.VISIBLE); // 관리번호
        unregisterButtonView.setVisibility(View.VISIBLE); // 등록해제 / 계정등록

        loadMember();

        // Filled from the stored mMail, the same value sent as m_id on save and used by openMail.
        mailView.setText(PrefUtil.getString(activity, "mMail"));

        addressView.setOnClickListener((View v)->showAddressDialog(v));


            // Save runs its checks in order and stops at the first failure with a toast: password
            // length when typed, password match, shop name, store phone, mobile phone, address, at
            // least one shop type, then rows with a phone but no name. saveMember is called only
            // when every check passes.
            saveButton.setOnClickListener(new View.OnClickListener() { // 저장
                
                    // 번호는 있으나 이름이 비어 있는 상담사 줄이 있으면 알려주고 그 줄에 포커스를 준다.
                
                    private boolean hasIncompleteSeller() {
                          // Rows with a phone but no name block saving; a name without a phone is
                          // allowed because the store phone fills in.
                          for (int i = 0; i < sellerList.getChildCount(); i++) {
                              EditText sellerName = sellerList.getChildAt(i).findViewById(R.id.profile_seller_name);
                              EditText sellerPhone = sellerList.getChildAt(i).findViewById(R.id.profile_seller_call);
                              if (StringUtils.isEmpty(sellerName.getText().toString()) && !StringUtils.isEmpty(sellerPhone.getText().toString())) {
                                    ToastUtil.show(activity, "상담사 명을 입력해주세요.");
                                    sellerName.requestFocus();
                                    return true;
                            }
						}
						return false;
                }

                // 저장이 끝나면 저장 버튼에 포커스를 준다.
                private void focusSeller() {
                    // Passed as whenCompleted and run after a successful save.
                    saveButton.requestFocus();
                }

                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.profile_btn_save) { // save button
                        MediaItem profile = getProfileOf(ActProfileNew.this);

                        // An empty password is allowed and keeps the stored one; a typed one needs
                        // at least 4 characters, e.g. "abc" is rejected and "abcd" passes,
                        // provided the confirmation matches.
                        if (passwordEdit.getText().length() != 0 && passwordEdit.getText().length() < 4) {
                            ToastUtil.show(activity, "비밀번호는 4자리 이상으로 설정해주세요.");
                        }
                        else if (!passwordEdit.getText().toString().equals(passwordConfirmEdit.getText().toString())) {
                            ToastUtil.show(activity, "입력하신 비밀번호와 비밀번호 확인이 일치하지 않습니다.");
                        }
                        else if (StringUtils.isEmpty(profile.getName())) { // 매장명
                            ToastUtil.show(activity, "매장명을 입력해주세요.");
                        }
                        else if (StringUtils.isEmpty(profile.getImageUrl())) { // 매장 연락처
                            ToastUtil.show(activity, "매장 연락처를 입력해주세요.");
                        }
                        else if (StringUtils.isEmpty(profile.getArtist())) { // 휴대폰 번호
                            ToastUtil.show(activity, "휴대폰 번호를 입력해주세요.");
                        }
                        else if (StringUtils.isEmpty(profile.getSubtitle())) { // 매장 주소
                            ToastUtil.show(activity, "매장 주소를 입력해주세요.");
                        }
                        else if (!profile.isPlayable() && !profile.isFavorite() && !profile.isHidden()
                                    && !profile.isLocked() && !profile.isLive() && !profile.isDownloaded())
								{
                                    ToastUtil.show(activity, "매장 형태를 선택해주세요.");
                        }
                        else if (!hasIncompleteSeller())
							{
                                saveMember(ActProfileNew.this, profile, () -> focusSeller());
                            }
                    }
                }
            });

		// Each shop-type view toggles its own selected flag; any combination is allowed, as long
		// as at least one is selected at save.
		View[] typeViews = new View[]{
                this.storeTypeView, this.agencyTypeView, this.onlineTypeView,this.retailTypeView,
				this.visitStoreTypeView, this.etcTypeView
		};

        for (int i = 0; i < typeViews.length; i++)
		{
            typeViews[i].setOnClickListener(ActProfileNew::toggleSelected);
        }

		// Shared listener; showPrefixPicker tells the two prefix views apart by id.
		View.OnClickListener l = (View v)->showPrefixPicker(v);

		phonePrefixView.setOnClickListener(l);
		phone2PrefixView.setOnClickListener(l);

        mailLinkView.setOnClickListener((View v)->openMail(v));

        // The same button registers or releases, depending on member's current ID.
        unregisterButtonView.setOnClickListener(ActProfileNew.this::requestUnregister);
    }


	/**
	 * Only delegates to the superclass.
	 */
	@Override
    public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
    }
}
