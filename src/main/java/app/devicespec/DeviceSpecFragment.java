/*
 * Shows a device spec sheet built from one PhonePlan passed in the fragment arguments.
 * Factory.newInstance stores the plan under DATA_KEY, onCreate reads it back into deviceSpec
 * through readArguments, and every bind step reads it through getDeviceSpec, so a fragment made
 * without those arguments fails on its first bind. setupViews fills the header, the spec rows, the
 * title and four detail text sections, then sets the backgrounds. The host passes in the two
 * header numbers and a callback through the NewPrintFragment setters, and the callback runs when
 * the device image load reports back.
 */
package app.devicespec;

import core.monkeysphone.R;
import databinding.FragmentDeviceSpecBinding;
import app.ui.binding.ItemSummaryBinding;
import databinding.SpecDetailBinding;
import databinding.SpecGuideDetailBinding;

import app.util.BorderDrawables;
import util.DetailTextFormatter;
import app.util.TextLabels;

import app.model.DetailEntry;
import app.model.ItemDetail;
import app.model.PhonePlan;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.extensions.ViewExtensionsKt;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import ui.base.fragment.ViewBindingFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import app.newprint.NewPrintFragment;

public final class DeviceSpecFragment extends ViewBindingFragment implements NewPrintFragment {
    public static final int MAX_LINES = 8;
    /**
     * Second format argument of the header date line; set through setTotalCount and 0 until then.
     */
    private int count;
    /**
     * Null until readArguments finds an argument bundle; read only through getDeviceSpec, which
     * rejects null.
     */
    private PhonePlan deviceSpec;
    /**
     * Callback run after the device image load; while null, nothing is notified.
     */
    private Function0 listener;
    /**
     * First format argument of the header date line; set through setItemCount and 0 until then.
     */
    private int year;
    public static final Factory Companion = new Factory(null);
    /**
     * The name is taken from the Companion object's class, which is the nested Factory.
     */
    private static final String TAG = Companion.getClass().getName();
    /**
     * Argument key that newInstance writes the plan under and readArguments reads it from; both
     * use this one constant, so they always agree.
     */
    private static final String DATA_KEY = "NEW_PRINT_DETAIL_MOBLE_DATA_KEY_" + TAG;
    /**
     * Accent color resolved once, on first use. It needs an attached context, and it is read only
     * from the background methods that setupViews calls.
     */
    private final Lazy accentColor;

    public DeviceSpecFragment() {
        super(BindingInflater.INSTANCE);
        // Deferred because requireContext throws while the fragment is not yet attached, which is
        // the case in the constructor.
        accentColor = LazyKt.lazy(() -> accentColor_delegate$lambda$2(this));
    }

    /**
     * The header row gets a light gray rounded border. The design and join cards get accent
     * borders, and the gongsi card gets an accent rounded drawable.
     */
    private final void applyBackgrounds() {
        applyHeaderBackground();
        applyDesignBackground();
        applyJoinBackground();
        applyGongsiBackground();
    }

    /**
     * The logo comes from a remote image when the campaign gives an image path. Otherwise it comes
     * from a local drawable picked by the contract series.
     */
    private final void bindHeaderLogo() {
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        ItemSummaryBinding headerSummary = binding.headerSummary;
        String url = getDeviceSpec().getCampaign().getImage().getGalvaTroImageUrl();
        if (url != null) {
            ImageView ivNewPrintHeaderLogo = headerSummary.iconOne;
            Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderLogo, "ivNewPrintHeaderLogo");
            // The path is joined to the secondary prefix with a slash; see buildLogoUrl.
            ImageLoader.load(ivNewPrintHeaderLogo, buildLogoUrl(url));
        } else {
            ImageView ivNewPrintHeaderLogo2 = headerSummary.iconOne;
            Intrinsics.checkNotNullExpressionValue(ivNewPrintHeaderLogo2, "ivNewPrintHeaderLogo");
            String valvoriaMakerName = StringUtils.orEmpty(getDeviceSpec().getContractSeries());
            Intrinsics.checkNotNullExpressionValue(valvoriaMakerName, "getValvoriaMakerName(...)");
            // getLogoResId returns null when the series matches neither known type, and that null
            // is passed to the loader as is.
            ImageLoader.loadResource(ivNewPrintHeaderLogo2, getLogoResId(valvoriaMakerName));
        }
    }

    /**
     * Initializer behind the accentColor Lazy; it runs at most once per fragment.
     */
    private static final int accentColor_delegate$lambda$2(DeviceSpecFragment deviceSpecFragment) {
        return ContextCompat.getColor(deviceSpecFragment.requireContext(), R.color.valvoria_bluee);
    }

    private final void applyDesignBackground() {
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        binding.designCard.setBackground(BorderDrawables.createBorderDrawableDefault(null, 0, getAccentColor(), null, 11, null));
    }

    private final void applyGongsiBackground() {
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        // The page radius is converted to whole pixels here, while the header uses the float
        // container radius.
        binding.gongsiCard.setBackground(BorderDrawables.createRoundedDrawableDefault(requireContext().getResources().getDimensionPixelSize(R.dimen.valvoria_radius_page), 0, getAccentColor(), null, 10, null));
    }

    private final void applyHeaderBackground() {
        ItemSummaryBinding itemSummaryBinding = ((FragmentDeviceSpecBinding) getBinding()).headerSummary;
        // Unlike the cards, the header row uses a light gray color rather than the accent color.
        itemSummaryBinding.rowOne.setBackground(BorderDrawables.createRoundedDrawableDefault(requireContext().getResources().getDimension(R.dimen.valvoria_radius_container), 2, ContextCompat.getColor(requireContext(), R.color.valvoria_lightgray), null, 8, null));
    }

    private final void applyJoinBackground() {
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        binding.joinCard.setBackground(BorderDrawables.createBorderDrawableDefault(null, 0, getAccentColor(), null, 11, null));
    }

    /**
     * Forces one pixel size from device_spec_detail_text_size onto all four content views, hidden
     * ones included, overriding the size the layout gave them.
     */
    private final void updateTextSizes() {
        SpecGuideDetailBinding guideDetail = ((FragmentDeviceSpecBinding) getBinding()).guideDetail;
        float textSize = getResources().getDimensionPixelSize(R.dimen.device_spec_detail_text_size);
        // The unit is pixels, which matches the pixel value from
        // getDimensionPixelSize. Passing sp instead would scale the size by density a second time.
        guideDetail.designContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        guideDetail.specialContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        guideDetail.cameraContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        guideDetail.afterServiceContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Fills the four guide sections from the campaign's extra, memo, tag and token strings, in
     * that order. Each string is split and cleaned into lines and formatted by one shared
     * DetailTextFormatter. The section is then shown with that text or hidden as a group.
     */
    private final void bindDetailSections() {
        String[] cameraLines;
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        SpecGuideDetailBinding specGuideDetailBinding = binding.guideDetail;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // One formatter serves all four sections, so they are formatted with the same settings and
        // gray color.
        DetailTextFormatter detailTextFormatter = new DetailTextFormatter(context, 3, 8, true, R.color.valvoria_gray);
        // Each detail text is split at "<br />"; line breaks are dropped and {tag} becomes <tag>
        String designDetailInfo = getDeviceSpec().getCampaign().getExtra();
        // A null source string throws here; it does not hide the section.
        Intrinsics.checkNotNullExpressionValue(designDetailInfo, "getDesignDetailInfo(...)");
        // Limit 0 splits at every marker. Example: "a{b}\r\n<br />c" splits into "a{b}\r\n" and
        // "c", which the loop turns into "a<b>" and "c". An empty source gives one empty line.
        Iterable designParts = StringsKt.split(designDetailInfo, new String[]{"<br />"}, false, 0);
        // split returns a List, so the list is presized to the part count.
        Collection designList = new ArrayList(CollectionsKt.collectionSizeOrDefault(designParts, 10));
        Iterator it = designParts.iterator();
        while (it.hasNext()) {
            designList.add(StringsKt.replace(StringsKt.replace(StringsKt.replace((String) it.next(), "\r\n", "", false), "{", "<", false), "}", ">", false));
        }
        String[] designLines = (String[]) designList.toArray(new String[0]);
        String specialDetailInfo = getDeviceSpec().getCampaign().getMemo();
        Intrinsics.checkNotNullExpressionValue(specialDetailInfo, "getSpecialDetailInfo(...)");
        Iterable specialParts = StringsKt.split(specialDetailInfo, new String[]{"<br />"}, false, 0);
        Collection specialList = new ArrayList(CollectionsKt.collectionSizeOrDefault(specialParts, 10));
        Iterator it2 = specialParts.iterator();
        while (it2.hasNext()) {
            specialList.add(StringsKt.replace(StringsKt.replace(StringsKt.replace((String) it2.next(), "\r\n", "", false), "{", "<", false), "}", ">", false));
        }
        String[] specialLines = (String[]) specialList.toArray(new String[0]);
        String cameraDetailInfo = getDeviceSpec().getCampaign().getTag();
        Intrinsics.checkNotNullExpressionValue(cameraDetailInfo, "getCameraDetailInfo(...)");
        Iterable cameraParts = StringsKt.split(cameraDetailInfo, new String[]{"<br />"}, false, 0);
        Collection cameraList = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameraParts, 10));
        Iterator it3 = cameraParts.iterator();
        while (it3.hasNext()) {
            cameraList.add(StringsKt.replace(StringsKt.replace(StringsKt.replace((String) it3.next(), "\r\n", "", false), "{", "<", false), "}", ">", false));
        }
        String[] cameraArray = (String[]) cameraList.toArray(new String[0]);
        String afterServiceDetailInfo = getDeviceSpec().getCampaign().getToken();
        Intrinsics.checkNotNullExpressionValue(afterServiceDetailInfo, "getAfterServiceDetailInfo(...)");
        Iterable afterServiceParts = StringsKt.split(afterServiceDetailInfo, new String[]{"<br />"}, false, 0);
        Collection afterServiceList = new ArrayList(CollectionsKt.collectionSizeOrDefault(afterServiceParts, 10));
        Iterator it4 = afterServiceParts.iterator();
        // The cleanup matches the loops above. cameraLines is reassigned from cameraArray on every
        // pass and at the exit check, so after the loop it holds the camera lines, even when there
        // are no after-service parts.
        while (true) {
            cameraLines = cameraArray;
            if (!it4.hasNext()) {
                break;
            }
            String cleanedLine = StringsKt.replace(StringsKt.replace(StringsKt.replace((String) it4.next(), "\r\n", "", false), "{", "<", false), "}", ">", false);
            cameraArray = cameraLines;
            afterServiceList.add(cleanedLine);
        }
        String[] afterServiceLines = (String[]) afterServiceList.toArray(new String[0]);
        // Formatting starts only once all four line arrays exist. An empty formatted result, not
        // an empty source, decides that a section is hidden.
        CharSequence designText = detailTextFormatter.format(designLines);
        CharSequence specialText = detailTextFormatter.format(specialLines);
        CharSequence cameraText = detailTextFormatter.format(cameraLines);
        CharSequence afterServiceText = detailTextFormatter.format(afterServiceLines);
        // An empty section never receives setText. Its title, decoration and content views are all
        // hidden together, so they are handled as one group.
        if (designText.length() == 0) {
            TextView tvDeviceSpecGuideDetailDesign = specGuideDetailBinding.designTitle;
            Intrinsics.checkNotNullExpressionValue(tvDeviceSpecGuideDetailDesign, "tvDeviceSpecGuideDetailDesign");
            ViewExtensionsKt.hide(tvDeviceSpecGuideDetailDesign);
            View viewDeviceSpecGuideDetailDesignDecoration = specGuideDetailBinding.designDecoration;
            Intrinsics.checkNotNullExpressionValue(viewDeviceSpecGuideDetailDesignDecoration, "viewDeviceSpecGuideDetailDesignDecoration");
            ViewExtensionsKt.hide(viewDeviceSpecGuideDetailDesignDecoration);
            TextView tvDeviceSpecGuideDetailDesignContent = specGuideDetailBinding.designContent;
            Intrinsics.checkNotNullExpressionValue(tvDeviceSpecGuideDetailDesignContent, "tvDeviceSpecGuideDetailDesignContent");
            ViewExtensionsKt.hide(tvDeviceSpecGuideDetailDesignContent);
        } else {
            // setText is reached only for non-empty text. Nothing in this method makes a section
            // hidden earlier visible again.
            specGuideDetailBinding.designContent.setText(designText);
        }
        if (specialText.length() == 0) {
            TextView tvDeviceSpecGuideDetailSpecial = specGuideDetailBinding.specialTitle;
            Intrinsics.checkNotNullExpressionValue(tvDeviceSpecGuideDetailSpecial, "tvDeviceSpecGuideDetailSpecial");
            ViewExtensionsKt.hide(tvDeviceSpecGuideDetailSpecial);
            View viewDeviceSpecGuideDetailSpecialDecoration = specGuideDetailBinding.specialDecoration;
            Intrinsics.checkNotNullExpressionValue(viewDeviceSpecGuideDetailSpecialDecoration, "viewDeviceSpecGuideDetailSpecialDecoration");
            ViewExtensionsKt.hide(viewDeviceSpecGuideDetailSpecialDecoration);
            TextView tvDeviceSpecGuideDetailSpecialContent = specGuideDetailBinding.specialContent;
            Intrinsics.checkNotNullExpressionValue(tvDeviceSpecGuideDetailSpecialContent, "tvDeviceSpecGuideDetailSpecialContent");
            ViewExtensionsKt.hide(tvDeviceSpecGuideDetailSpecialContent);
        } else {
            specGuideDetailBinding.specialContent.setText(specialText);
        }
        if (cameraText.length() == 0) {
            TextView tvDeviceSpecGuideDetailCamera = specGuideDetailBinding.cameraTitle;
            Intrinsics.checkNotNullExpressionValue(tvDeviceSpecGuideDetailCamera, "tvDeviceSpecGuideDetailCamera");
            ViewExtensionsKt.hide(tvDeviceSpecGuideDetailCamera);
            View viewDeviceSpecGuideDetailCameraDecoration = specGuideDetailBinding.cameraDecoration;
            Intrinsics.checkNotNullExpressionValue(viewDeviceSpecGuideDetailCameraDecoration, "viewDeviceSpecGuideDetailCameraDecoration");
            ViewExtensionsKt.hide(viewDeviceSpecGuideDetailCameraDecoration);
            TextView tvDeviceSpecGuideDetailCameraContent = specGuideDetailBinding.cameraContent;
            Intrinsics.checkNotNullExpressionValue(tvDeviceSpecGuideDetailCameraContent, "tvDeviceSpecGuideDetailCameraContent");
            ViewExtensionsKt.hide(tvDeviceSpecGuideDetailCameraContent);
        } else {
            specGuideDetailBinding.cameraContent.setText(cameraText);
        }
        if (afterServiceText.length() == 0) {
            TextView tvDeviceSpecGuideDetailAfterService = specGuideDetailBinding.afterServiceTitle;
            Intrinsics.checkNotNullExpressionValue(tvDeviceSpecGuideDetailAfterService, "tvDeviceSpecGuideDetailAfterService");
            ViewExtensionsKt.hide(tvDeviceSpecGuideDetailAfterService);
            View viewDeviceSpecGuideDetailAfterServiceDecoration = specGuideDetailBinding.afterServiceDecoration;
            Intrinsics.checkNotNullExpressionValue(viewDeviceSpecGuideDetailAfterServiceDecoration, "viewDeviceSpecGuideDetailAfterServiceDecoration");
            ViewExtensionsKt.hide(viewDeviceSpecGuideDetailAfterServiceDecoration);
            TextView tvDeviceSpecGuideDetailAfterServiceContent = specGuideDetailBinding.afterServiceContent;
            Intrinsics.checkNotNullExpressionValue(tvDeviceSpecGuideDetailAfterServiceContent, "tvDeviceSpecGuideDetailAfterServiceContent");
            ViewExtensionsKt.hide(tvDeviceSpecGuideDetailAfterServiceContent);
        } else {
            specGuideDetailBinding.afterServiceContent.setText(afterServiceText);
        }
        // Runs after the texts are set, once per call of this method.
        updateTextSizes();
    }

    /**
     * Fills the header summary: a fixed title label, the year_date_info line, the logo, three
     * hidden rows, and today's date.
     */
    private final void bindHeaderInfo() {
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        ItemSummaryBinding headerSummary = binding.headerSummary;
        headerSummary.valueEight.setText("단말기 스펙안내서");
        // Example: year 1 and count 3 are passed as the two format arguments in that order. Both
        // stay 0 if the host never called the setters.
        headerSummary.valueSeven.setText(getString(R.string.year_date_info, Integer.valueOf(this.year), Integer.valueOf(this.count)));
        bindHeaderLogo();
        // The join type, disclosure and join date rows have nothing to show on the spec sheet: hidden, as on the joined products' guide.
        ConstraintLayout clNewPrintHeaderJoinType = headerSummary.rowFour;
        Intrinsics.checkNotNullExpressionValue(clNewPrintHeaderJoinType, "clNewPrintHeaderJoinType");
        ViewExtensionsKt.hide(clNewPrintHeaderJoinType);
        ConstraintLayout clNewPrintHeaderGongsiType = headerSummary.rowTwo;
        Intrinsics.checkNotNullExpressionValue(clNewPrintHeaderGongsiType, "clNewPrintHeaderGongsiType");
        ViewExtensionsKt.hide(clNewPrintHeaderGongsiType);
        ConstraintLayout clNewPrintHeaderJoinDate = headerSummary.rowThree;
        Intrinsics.checkNotNullExpressionValue(clNewPrintHeaderJoinDate, "clNewPrintHeaderJoinDate");
        ViewExtensionsKt.hide(clNewPrintHeaderJoinDate);
        // The pattern comes from date_pattern_full_korean and uses the device's default locale.
        // The date is taken at bind time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.date_pattern_full_korean), Locale.getDefault());
        headerSummary.labelOne.setText(simpleDateFormat.format(Calendar.getInstance().getTime()));
    }

    /**
     * Binds the maker name, the device image and caption for the campaign's current level, and the
     * spec table rows from the campaign fields.
     */
    private final void bindSpecs() {
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        binding.makerName.setText(getDeviceSpec().getContractSeries());
        ItemDetail details = getDeviceSpec().getCampaign();
        // getLevel selects one element of getEntries; a level outside the array bounds throws
        // ArrayIndexOutOfBoundsException.
        DetailEntry detailInfo = details.getEntries()[details.getLevel()];
        ImageView ivDeviceSpecValvoria = binding.valvoriaImage;
        Intrinsics.checkNotNullExpressionValue(ivDeviceSpecValvoria, "ivDeviceSpecValvoria");
        String imgUrl = detailInfo.getImageUrl();
        Intrinsics.checkNotNullExpressionValue(imgUrl, "getImgUrl(...)");
        // The callback runs on either load result, success or failure.
        ImageLoader.load(ivDeviceSpecValvoria, imgUrl, loaded -> onDeviceImageLoaded(this, (Boolean) loaded));
        binding.nameView.setText(detailInfo.getCaption());
        SpecDetailBinding infoBinding = ((FragmentDeviceSpecBinding) getBinding()).infoBinding;
        infoBinding.makerValue.setText(details.getTitle2());
        infoBinding.modelValue.setText(details.getBrand());
        infoBinding.priceValue.setText(details.getFormattedDate(true));
        infoBinding.speedValue.setText(details.getTrim());
        infoBinding.storageValue.setText(details.getNickname());
        infoBinding.colorValue.setText(details.getInteriorPhoto());
        infoBinding.cameraValue.setText(details.getSubtitle2());
        infoBinding.sizeValue.setText(details.getBottomPhoto());
        infoBinding.weightValue.setText(details.getLeftPhoto());
        infoBinding.osValue.setText(details.getComment());
        infoBinding.batteryValue.setText(details.getAddress());
        infoBinding.sdValue.setText(details.getContact());
        // The front and rear values each get a fixed text prefix and are styled by buildStyledText
        // with the light gray color.
        infoBinding.frontPhotoValue.setText(StringUtils.buildStyledText("전면 " + details.getFrontPhoto(), ContextCompat.getColor(requireContext(), R.color.valvoria_lightgray), 0, 2, 0));
        infoBinding.rearPhotoValue.setText(StringUtils.buildStyledText("후면 " + details.getRearPhoto(), ContextCompat.getColor(requireContext(), R.color.valvoria_lightgray), 0, 2, 0));
        infoBinding.typeValue.setText(details.getGrade());
        infoBinding.interiorValue.setText(details.getSerial());
        infoBinding.sensorValue.setText(details.getPlate());
        infoBinding.chipValue.setText(details.getOwnerName());
        infoBinding.simValue.setText(details.getOwner());
        infoBinding.networkValue.setText(details.getStage());
        infoBinding.wifiValue.setText(details.getRegion());
    }

    // Runs when the device image load finishes and notifies the listener, if any.
    private static final Unit onDeviceImageLoaded(DeviceSpecFragment deviceSpecFragment, boolean loaded) {
        // The loaded flag is ignored. The listener is read at call time, so one set after the load
        // started still runs.
        Function0 callback = deviceSpecFragment.getListener();
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }

    private final void bindTitle() {
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        binding.titleView.setText(getDeviceSpec().getCampaign().getSummary());
    }

    /**
     * Clears only the guide detail root; the cards get their own backgrounds afterwards in
     * applyBackgrounds.
     */
    private final void clearRootBackground() {
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        binding.guideDetail.getRoot().setBackground(null);
    }

    /**
     * Example: prefix P and path a.png give P/a.png.
     */
    private final String buildLogoUrl(String path) {
        return TextLabels.getSecondaryPrefix(requireContext()) + "/" + path;
    }

    private final int getAccentColor() {
        return ((Number) this.accentColor.getValue()).intValue();
    }

    /**
     * Throws while deviceSpec is still null, that is when onCreate found no arguments.
     */
    private final PhonePlan getDeviceSpec() {
        PhonePlan phonePlan = this.deviceSpec;
        Intrinsics.checkNotNull(phonePlan);
        return phonePlan;
    }

    /**
     * Exact equals match against two string resources, so any other series gives null.
     */
    private final Integer getLogoResId(String contractType) {
        if (Intrinsics.areEqual(contractType, getString(R.string.contract_type_single))) {
            return Integer.valueOf(R.drawable.ic_single);
        }
        if (Intrinsics.areEqual(contractType, getString(R.string.contract_type_akka))) {
            return Integer.valueOf(R.drawable.ic_aka);
        }
        return null;
    }

    /**
     * With no bundle, deviceSpec stays null. A bundle with no plan under DATA_KEY throws at the
     * null check. From TIRAMISU on, the typed getParcelable overload is used; older releases use
     * the untyped one.
     */
    private final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String str = DATA_KEY;
            Parcelable parcelable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? arguments.getParcelable(str, PhonePlan.class) : arguments.getParcelable(str);
            Intrinsics.checkNotNull(parcelable);
            this.deviceSpec = (PhonePlan) parcelable;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stores the plan before any view is bound, because every bind method reads it.
        readArguments();
    }

    /**
     * Replaces any earlier callback; passing null stops notification.
     */
    public void assignListener(Function0 callback) {
        this.listener = callback;
    }

    /**
     * Call this before setupViews for the value to appear; the header is written only there and
     * later calls do not refresh it.
     */
    @Override
    public void setItemCount(int year) {
        this.year = year;
    }

    /**
     * Every step reads deviceSpec, so onCreate must have stored it first. Content is bound before
     * the backgrounds are applied.
     */
    @Override
    public void setupViews() {
        FragmentDeviceSpecBinding binding = (FragmentDeviceSpecBinding) getBinding();
        bindHeaderInfo();
        bindSpecs();
        bindTitle();
        bindDetailSections();
        clearRootBackground();
        applyBackgrounds();
    }

    @Override
    public void setTotalCount(int count) {
        this.count = count;
    }

    @Override
    public void setListener(Function0 callback) {
        assignListener(callback);
    }

    public Function0 getListener() {
        return this.listener;
    }

    /**
     * Companion holder: getTag exposes the argument key, and newInstance builds a fragment that
     * carries the plan.
     */
    public static final class Factory {
        /**
         * Used to create the static Companion, with a null marker.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTag() {
            return DeviceSpecFragment.DATA_KEY;
        }

        public final DeviceSpecFragment newInstance(PhonePlan phonePlan) {
            DeviceSpecFragment deviceSpecFragment = new DeviceSpecFragment();
            // The plan goes under getTag(), which is DATA_KEY, the same key readArguments reads.
            deviceSpecFragment.setArguments(BundleKt.bundleOf(TuplesKt.to(DeviceSpecFragment.Companion.getTag(), phonePlan)));
            return deviceSpecFragment;
        }

        private Factory() {
        }
    }
}
