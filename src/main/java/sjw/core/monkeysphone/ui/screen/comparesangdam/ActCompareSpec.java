/*
 * Drives a side-by-side comparison screen in which each slot holds one ItemDetail spec, or
 * nothing. Slots are filled by restoreItem from intent extras, or by SpecClickListener and
 * ValvoriaResultCallback after a device-list choice. clearGroup then redraws the slot's image,
 * colour swatches, name and text fields from the current selection. imageIndexes records which
 * entry image each slot shows: swatch clicks write it, clearSelection resets it, and getArgs saves
 * it next to the selection under slot-numbered keys. openItem starts the SpecFetchCallback request
 * chain that ends by opening the mobile detail screen, and those callbacks reach this activity
 * through the static activityRef.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.TextViewCompat;

import app.api.response.ApiRequest;
import app.api.response.ApiResponse2;
import app.api.response.PhoneListParser;
import app.dialog.BaseDialog;
import app.model.AgreementType;
import app.model.ItemDetail;
import app.model.PhonePlan;
import app.model.ProductBase;
import app.model.ProductDetail;
import app.model.SubscriptionType;
import app.spec.dialog.SpecDialogFragment;
import app.telecom.Carrier;
import app.util.LoadingDialog;
import app.util.StringUtils;
import app.util.ToastUtil;

import com.squareup.picasso.Picasso;

import confirm.ConfirmDialog;

import core.monkeysphone.R;

public class ActCompareSpec extends CompareActivity {
    /**
     * Sized once from getGroupCount() when the instance is constructed, before onCreate; every
     * slot index used with this array must be below that count.
     */
    int[] imageIndexes = new int[this.getGroupCount()];

    /**
     * All three accessors return the same static field, which onCreate sets and onDestroy nulls,
     * so callers that run after the activity is destroyed get null.
     */
    static Activity getCurrentActivity() { return activityRef; }

    public static Activity getActivityInstance() { return activityRef; }
    public static Activity getInstance() { return activityRef; }

    /*  Fragment Args
        "speccompare" : ItemDetail object
        "speccompare_color" : int obj indicating selected image index
    */
    public static Bundle buildSpecArguments(ItemDetail spec, int imageIndex, int targetPos) {
        Bundle args = new Bundle();
        // The slot number is appended to each key, so targetPos 1 gives "speccompare1" and
        // "speccompare_color1", the same keys that getArgs writes and restoreItem reads.
        args.putParcelable("speccompare" + targetPos, spec);
        args.putInt("speccompare_color" + targetPos, imageIndex);
        return args;
    }

    /**
     * Swatch click handler. If the slot is empty or the chosen entry has no image URL, an empty
     * URL and caption are passed, and bindSlotContent then clears the image and shows the no-image
     * view.
     */
    private void onSlotImageSelected(int slotIdx, int imgIdx, View view) {
        ItemDetail spec = (ItemDetail) getSelection(slotIdx);
        String imgUrl = "";
        String caption = "";
        if (spec != null && !StringUtils.isEmpty(spec.getEntries()[imgIdx].getImageUrl())) {
            imgUrl = spec.getEntries()[imgIdx].getImageUrl();
            caption = spec.getEntries()[imgIdx].getCaption();
        }
        bindSlotContent(slotIdx, imgIdx, imgUrl, caption);
        // The index is stored even when the image was blank, so getArgs and the image popup use
        // the clicked position.
        imageIndexes[slotIdx] = imgIdx;
    }

    /** Requests the model matching the spec for the chosen carriers while a loading dialog is shown */
    private void requestSpecDetail( ItemDetail spec, int targetIdx, androidx.fragment.app.DialogFragment fragmentManager
            , Carrier phoneSecondary, Carrier dataSecondary) {
        // The carrier pair is reduced to one key; it is sent here as tk_idx and is kept by
        // SpecFetchCallback for the requests that follow.
        String key = Carrier.getTelecomIdx(phoneSecondary, dataSecondary);
        // The dialog is passed down the callback chain, which dismisses it when a model lookup
        // fails or when DalmelinDetailCallback finishes.
        LoadingDialog dialog = new LoadingDialog(activityRef);
        dialog.show();
        final ApiRequest api
                = new SpecFetchCallback(this, activityRef
                            , PhoneListParser.ResponseMode.GET_MODEL_BY_SPEC_IDX, false, key
                            , dialog, spec, phoneSecondary, dataSecondary, targetIdx, fragmentManager);
        api.addParam("tk_idx", key);
        api.addParam("ps_idx", spec.getId());
        api.execute(true, true);
    }

    @Override
    public Bundle getBundleFor(String targetClassName) {
        // Starts from this activity's own extras, so keys already present, such as stored
        // "phonecompare" plans, carry over to the next screen.
        Bundle args = getIntent().getExtras();
        if(args == null) args = new Bundle();

        for (int i = 0; i < getGroupCount(); i++) {
            ItemDetail targetSpec = (ItemDetail) getSelection(i);

            if (targetClassName.equals(ActCompareTotal.class.getName())) {
                if (targetSpec != null) {
                    PhonePlan memoPlan = StringUtils.getExtra(getIntent(),
                            "phonecompare" + i, PhonePlan.class);

                    // A slot gets a rebuilt plan only when its spec has no id, no plan is stored,
                    // the stored plan has no campaign, or the campaign name differs from the spec
                    // name. For example, a slot showing spec "A" with a stored campaign "B" is
                    // rebuilt, while a matching "A" keeps the stored plan.
                    if (StringUtils.isEmpty(targetSpec.getId()) || memoPlan == null
                                || memoPlan.getCampaign() == null
                                || !targetSpec.getName().equals(memoPlan.getCampaign().getName())) {
                        PhonePlan plan = new PhonePlan(memoPlan);
                        ProductDetail contractModel = new ProductDetail();
                        contractModel.setId(targetSpec.getId());
                        plan.setContract(contractModel);

                        plan.getContract().setName(targetSpec.getName());
                        plan.setCampaign(targetSpec);

                        // Passes the first entry's image URL, or the sentinel
                        // "_spec_img_not_registered" when the spec has no entries.
                        args.putAll(ActCompareTotal.createCompareArgs(this, plan, targetSpec.getEntries() != null && targetSpec.getEntries().length != 0  ? targetSpec.getEntries()[0].getImageUrl() : "_spec_img_not_registered", plan.hasPlanFlag(), i));
                    }
                }
            }
            else if (targetClassName.equals(ActCompareDalmelin.class.getName())) {
                for (int j = 0; j < getGroupCount(); j++) {
                    args.putAll(ActCompareDalmelin.createArguments(null, null
                            , null, AgreementType.GONGSI
                            , SubscriptionType.CHANGE, 24, i));
                }
            }
        }

        return args;
    }

    @Override
    protected void clearSelection(int slotIdx) {
        super.clearSelection(slotIdx);
        // Resetting to 0 makes the next spec put in this slot start on its first image.
        imageIndexes[slotIdx] = 0;
    }

    @Override
    public void clearGroup(int slotIdx) {
        ItemDetail item = (ItemDetail) this.getSelection(slotIdx);
        View rootView = this.getGroups()[slotIdx];
        // An empty slot passes an empty URL, so the image is cleared and the no-image view shows.
        // A spec without entries passes the sentinel, so a placeholder drawable shows instead.
        if (item == null || item.getEntries()==null || item.getEntries().length==0) {

            bindSlotContent(slotIdx, 0, (item == null) ? "" : "_spec_img_not_registered", "");
        } else {

            // A stored index past the entry count falls back to 0; for example, index 3 with two
            // entries shows entry 0 and saves 0.
            if (imageIndexes[slotIdx] >= item.getEntries().length) imageIndexes[slotIdx] = 0;
            bindSlotContent(slotIdx, imageIndexes[slotIdx], item.getEntries()[imageIndexes[slotIdx]].getImageUrl(), item.getEntries()[imageIndexes[slotIdx]].getCaption());
        }

        LinearLayout colorGroup = rootView.findViewById(R.id.color_selection_group);
        if (item != null) {
            // A swatch whose entry colour code parses is tinted and shown. Any exception hides it:
            // an entry index past the array, missing entries or a bad code. Positions 0 to 5
            // become INVISIBLE and keep their space, and positions 6 and up become GONE.
            for (int i = 0; i < colorGroup.getChildCount(); i++) {
                FrameLayout child = (FrameLayout) colorGroup.getChildAt(i);
                try {
                    ImageView img = (ImageView) child.getChildAt(0);
                    img.setImageDrawable(new ColorDrawable(Color.parseColor(item.getEntries()[i].getColorCode())));
                    child.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    child.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                    child.setVisibility(i > 5 ? View.GONE : View.INVISIBLE);
                }
            }
        }
        // The whole swatch column is hidden when the slot is empty or the spec has a blank name.
        colorGroup.setVisibility(item == null || StringUtils.isEmpty(item.getName()) ? View.GONE : View.VISIBLE);

        TextView phoneName = rootView.findViewById(R.id.phone_name);
        phoneName.setText(item == null ? "" : item.getName());
        // Only the horizontal padding is replaced with the sp_A dimension; the top and bottom
        // padding are kept.
        int margin = getResources().getDimensionPixelSize(R.dimen.sp_A);
        phoneName.setPadding( margin
                            , phoneName.getPaddingTop()
                            , margin
                            , phoneName.getPaddingBottom());

        ImageView dropdownIcon = rootView.findViewById(R.id.phone_dropdown_icon);
        dropdownIcon.setVisibility(item == null ? View.GONE : View.VISIBLE);
        // Three lines: brand, formatted date and OS name, each after its label. An empty slot
        // shows "-" for the date and blanks elsewhere.
        String otherSpec = "" + (item == null ? "" : item.getBrand()) + "\n출시일 : "
                + (item == null ? "-" : item.getFormattedDate(true))
                + "\nOS : " + (item == null ? "" : item.getOsName());
        TextView os = rootView.findViewById(R.id.phone_os);
        os.setText(otherSpec);

        TextView nickname = rootView.findViewById(R.id.spec_info_nickname);
        TextView address = rootView.findViewById(R.id.spec_info_address);
        TextView contact = rootView.findViewById(R.id.spec_info_contact_person);
        TextView distinction = rootView.findViewById(R.id.spec_info_distinction);
        TextView uniqueMark = rootView.findViewById(R.id.spec_info_unique_mark);
        TextView photo1 = rootView.findViewById(R.id.spec_info_photo1);
        TextView photo2 = rootView.findViewById(R.id.spec_info_photo2);
        TextView photo3 = rootView.findViewById(R.id.spec_info_photo3);

        if(item == null) {

            nickname.setText("");
            address.setText("");
            contact.setText("");
            distinction.setText("");
            uniqueMark.setText("");
            photo1.setText("");
            photo2.setText("");
            photo3.setText("");
        }
        else {

            nickname.setText(item.getNickname());
            address.setText(item.getAddress());
            contact.setText(item.getContact());
            distinction.setText(item.describePhotos());
            uniqueMark.setText(item.getInteriorPhoto());
            photo1.setText(item.getSubtitle2());
            photo2.setText(item.getBottomPhoto());
            photo3.setText(item.getLeftPhoto());
        }

        // Each field auto-sizes between 55% and 100% of sp_F_minus in pixels, in 1 px steps; for
        // example, a 40 px maximum gives (int) 22.0 = 22 px as the minimum.
        TextView[] specSamdams = {nickname, address, contact, distinction, uniqueMark, photo1, photo2, photo3};
        int maxSp = getResources().getDimensionPixelSize(R.dimen.sp_F_minus);
        for (TextView field : specSamdams) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration (field
                    , (int) (maxSp * 0.55)
                    , maxSp
                    , 1
                    , TypedValue.COMPLEX_UNIT_PX);
        }

        TextView packaging = rootView.findViewById(R.id.phone_spec_packaging);
        packaging.setText(item == null ? "" : item.getTrim());
        TextView specColor = rootView.findViewById(R.id.phone_spec_color);
        String tmpStr = "";
        specColor.setText(item != null ? item.getColor() : tmpStr);
        // The guideline and the cover view are reset on every redraw, whatever the selection.
        Guideline guideline = rootView.findViewById(R.id.guideline_d);
        guideline.setGuidelinePercent(0.0f);
        View bottomlessView = rootView.findViewById(R.id.cover_bottomless);
        bottomlessView.setVisibility(View.GONE);
    }

    @Override
    public void restoreItem(Intent intent, int slotIdx) {
        // Reads the slot-numbered keys from this activity's own intent, the same keys getArgs
        // writes.
        ItemDetail pre_spec = StringUtils.getExtra(this.getIntent(), "speccompare" + slotIdx, ItemDetail.class);
        int imageIdx = this.getIntent().getIntExtra("speccompare_color" + slotIdx, 0);
        // A saved spec without image entries is fetched again by id; a spec with entries, or a
        // null, is used as it is.
        if (pre_spec != null && (pre_spec.getEntries() == null || pre_spec.getEntries().length == 0)) {

            ApiRequest api
                    = new PhoneListParser(activityRef
                    , PhoneListParser.ResponseMode.VALVORIA_VIEW, true) {
                @Override
                public void onResponse(int serial, ApiResponse2 body) {
                    // The slot is emptied before the result is checked, so only a "Y" response
                    // puts a spec back.
                    setSelection(null, slotIdx);
                    if (body.getResultCode().equals("Y")) {
                        // clearSelection sets the index to 0; the saved index is then applied, and
                        // clearGroup falls back to 0 if it is out of range.
                        clearSelection(slotIdx);
                        ItemDetail spec = (ItemDetail) body.getItems().get(0);
                        setSelection(spec, slotIdx);
                        imageIndexes[slotIdx] = imageIdx;
                        clearGroup(slotIdx);
                    }
                }
            };
            api.addParam("ps_idx", pre_spec.getId());
            api.execute(true, true);
        }
        else {

            setSelection(pre_spec, slotIdx);
            imageIndexes[slotIdx] = imageIdx;
        }
    }

    @Override
    protected void setupGroupView(ViewGroup group, int slotIdx) {
        View nameView = group.findViewById(R.id.phone_name);
        View headerView = group.findViewById(R.id.phone_img);
        // One listener per slot serves both views and branches on the clicked view's id.
        SpecClickListener clickListener = new SpecClickListener(this, slotIdx);
        nameView.setOnClickListener(clickListener);
        headerView.setOnClickListener(clickListener);
    }

    @Override
    protected void openItem(int targetIdx) {
        // The slot becomes the selected index even when the check below fails and returns early.
        this.setSelectedIndex(targetIdx);

        ItemDetail item = (ItemDetail) this.getSelection(targetIdx);
        if(item == null || StringUtils.isEmpty(item.getName())) {
            ToastUtil.show(activityRef, "단말기를 선택해주세요");
            return;
        }
        ConfirmDialog secondary_selector
                = new ConfirmDialog.DialogConfig.DialogBuilder().build();
        // The confirm dialog supplies itself and the two chosen carriers; DalmelinDetailCallback
        // dismisses that dialog only when the detail screen opens.
        secondary_selector.setOnConfirm((fragmentManager
                , phoneSecondary, dataSecondary) -> requestSpecDetail(item, targetIdx, fragmentManager, phoneSecondary, dataSecondary));
        secondary_selector.show(this.getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
    }

    @Override
    public Bundle getArgs() {
        String keyTemplate = "speccompare";
        String keyTemplate2 = "speccompare_color";
        Bundle args = new Bundle();
        for(int i = 0; i < this.getGroupCount(); i++) {

            // Empty slots are stored as null, and restoreItem reads them back as empty slots.
            args.putParcelable(keyTemplate + i, (ItemDetail) this.getSelection(i));
            args.putInt(keyTemplate2 + i, this.imageIndexes[i]);
        }
        return args;
    }

    private static Activity activityRef;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before the loop below, because the swatch inflation uses getActivityInstance().
        activityRef = this;

        for (int i = 0; i < this.cardContainer.getChildCount(); i++) {
            View slotTmp = this.cardContainer.getChildAt(i);
            ViewGroup imgContainer = slotTmp.findViewById(R.id.color_selection_group);

            // Ten swatch frames go into each slot's colour column. The copies count and slotIdx
            // exist because the click lambda can capture only effectively final values.
            for (int j = 0; j < 10; j++) {
                int count = j;
                View frame = View.inflate(getActivityInstance(), R.layout.item_comparesangdam_color, null);
                // Height 0 with weight 1 makes all ten swatches share the group's height equally.
                frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                int slotIdx = i;
                frame.setOnClickListener((vt_) -> onSlotImageSelected(slotIdx, count, vt_));
                imgContainer.addView(frame);
            }
        }

        // On return from ActCompareDalmelin, the stored "phonecompare" plans are dropped, so
        // getExtrasFor rebuilds them for ActCompareTotal.
        if (this.getIntent().getStringExtra("previousActivity") != null && this.getIntent().getStringExtra("previousActivity").equals(ActCompareDalmelin.class.getSimpleName())) {
            for (int i = 0; i < this.getGroupCount(); i++)
                this.getIntent().removeExtra("phonecompare" + i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep a destroyed activity; later
        // getCurrentActivity() calls from pending callbacks return null.
        activityRef = null;
    }

    /** The context the compare preferences are read with. */
    Context getPrefContext() {
        return this;
    }

    @Override protected String getPreviousActivityName() { return ActCompareSpec.class.getSimpleName(); }

    protected void bindSlotContent(int slotIdx, int imageIdx, String imageUrl, String caption) {
        View rootView = this.getGroups()[slotIdx];
        ImageView imageView = rootView.findViewById(R.id.phone_img);

        LinearLayout colorGroup = rootView.findViewById(R.id.color_selection_group);

        // A real URL is loaded by Picasso into a square of at least 700 px. A 500 px wide view
        // loads at 700x700, and a 1080 px view at 1080x1080.
        if (!StringUtils.isEmpty(imageUrl) && !imageUrl.equals("_spec_img_not_registered")) {
            int imgViewWidth = imageView.getWidth() > 700 ? imageView.getWidth() : 700;
            Picasso.get()
                    .load(imageUrl)
                    .resize(imgViewWidth, imgViewWidth)
                    .centerInside()
                    .into(imageView);
            // The tag holds the loaded URL; both other cases set it to null.
            imageView.setTag(imageUrl);
        }
        else {

            // An empty URL clears the image, while the sentinel shows the placeholder drawable.
            if (StringUtils.isEmpty(imageUrl))
                imageView.setImageBitmap(null);
            else
                imageView.setImageResource(R.drawable.img_dalmelin_phone_placeholder);
            imageView.setTag(null);
        }
        ((TextView) rootView.findViewById(R.id.phone_img_caption)).setText(caption);
        rootView.findViewById(R.id.phone_img_caption).setVisibility(StringUtils.isEmpty(caption) ? View.INVISIBLE : View.VISIBLE);

        // Only the swatch at imageIdx is marked selected and shows its second child; all others
        // hide it.
        for (int i = 0; i < colorGroup.getChildCount(); i++) {
            colorGroup.getChildAt(i).setSelected(i == imageIdx);
            View partner = ((ViewGroup) colorGroup.getChildAt(i)).getChildAt(1);
            partner.setVisibility(i == imageIdx ? View.VISIBLE : View.INVISIBLE);
        }
        // The no-image view appears only for an empty URL, because the sentinel already shows the
        // placeholder.
        rootView.findViewById(R.id.no_img_alternative).setVisibility(StringUtils.isEmpty(imageUrl) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getCurrentIndex() {
        return MODE_SINGLE;
    }
    @Override
    public int getGroupLayoutId() {
        return R.layout.act_comparesangdam;
    }

    @Override
    protected BaseDialog getItemFragment(int slotIdx) {
        ProductBase item = (ItemDetail) getSelection(slotIdx);

        // An empty slot, or one with a blank name, gets a toast and null; otherwise a spec dialog
        // is built from the item's id and name.
        if(item == null || StringUtils.isEmpty(item.getName())) {
            ToastUtil.show(activityRef, "단말기를 선택해주세요");
            return null;
        }
        return SpecDialogFragment.Companion.newInstance(null, null, item.getId(), item.getName(), true);
    }
}
