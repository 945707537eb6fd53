/*
 * Sends MenuSettings requests to the local server that LocalServerRule provides and checks the
 * parsed ApiResponse2 replies. Save requests answer result code Y. List requests give ItemRecord
 * or MobileItem rows when dsFlag is true and CableRecord rows when it is false. View requests give
 * a full MobileItem. Several tests copy a row through a Parcel and compare its fields, and the
 * last test feeds raw strings straight to parseResponse.
 */
package app.api.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model.BenefitType;
import app.model.ItemRecord;
import app.model.MobileItem;
import app.telecom.Carrier;
import stubs.server.LocalServerRule;

/**
 * Saved consultations and presets: what the app saves on the local server comes back through
 * MenuSettings as list rows and as a full record; replies the parser cannot read report failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MenuSettingsTest {

    @Rule
    public LocalServerRule server = new LocalServerRule();

    private ApiResponse2 send(boolean dsFlag, MenuSettings.MenuType type, String... params) {
        ApiResponse2[] reply = new ApiResponse2[1];
        // An anonymous subclass catches the reply in a one-slot array, because the inner class can
        // only write into an effectively final variable.
        MenuSettings request = new MenuSettings(RuntimeEnvironment.getApplication(), dsFlag, type) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                reply[0] = response;
            }
        };
        // params alternate key and value; an odd count throws ArrayIndexOutOfBoundsException when
        // it reads the missing last value.
        for (int i = 0; i < params.length; i += 2) request.addParam(params[i], params[i + 1]);
        request.execute(false, false);
        // This is read right after execute, so the reply is null unless onResponse ran within that
        // call.
        return reply[0];
    }

    @Test
    public void savedDeviceConsultationComesBackInTheListAndAsARecord() {
        // The carrier index sent as ds_data_4 comes back as the list row's carrier.
        String skt = Carrier.getTelecomIdx(Carrier.SKT);
        assertEquals("Y", send(true, MenuSettings.MenuType.CONSULTING_SAVE, "ds_data_1", "김고객", "ds_data_2", "010-1234-5678",
                "ds_data_4", skt, "ds_data_18", "5GX 프라임", "ds_data_10", "24", "ds_data_156", "CASH", "ds_data_124", "3+").getResultCode());

        ApiResponse2 list = send(true, MenuSettings.MenuType.CONSULTING_LIST);
        assertEquals("Y", list.getResultCode());
        assertEquals("1", list.getCount());
        // The list row carries the saved name as code, the phone as kind and the carrier as
        // fromPlace.
        ItemRecord row = (ItemRecord) list.getItems().get(0);
        assertEquals("김고객", row.getCode());
        assertEquals("010-1234-5678", row.getKind());
        assertEquals(Carrier.SKT, row.getFromPlace());
        // This only checks that the registration date has at least ten characters; it asserts no
        // particular day.
        assertEquals(10, row.getRegDate().substring(0, 10).length());

        // The row's header is the record index that the view request takes as ds_idx.
        ApiResponse2 view = send(true, MenuSettings.MenuType.CONSULTING_VIEW, "ds_idx", row.getHeader());
        assertEquals("Y", view.getResultCode());
        MobileItem record = (MobileItem) view.getItems().get(0);
        assertEquals(row.getHeader(), record.getHeader());
        assertEquals("김고객", record.getCode());
        assertEquals("5GX 프라임", record.getPlanName());
        // ds_data_10 is sent as the text "24" and read back as an int.
        assertEquals(24, record.getContractMonths());
        assertEquals(BenefitType.CASH, record.getBenefitType());
        // "3+" is three lines with the plus mark.
        assertEquals(3, record.getNumber());
        assertTrue(record.isPremium());

        // Screens hand the record on in their arguments; it comes back whole from a parcel.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        record.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads from the first written value.
        parcel.setDataPosition(0);
        MobileItem copy = MobileItem.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read from it.
        parcel.recycle();
        assertEquals(record.getHeader(), copy.getHeader());
        assertEquals("5GX 프라임", copy.getPlanName());
        assertEquals(BenefitType.CASH, copy.getBenefitType());
        assertTrue(copy.isPremium());
    }

    @Test
    public void aConsultationsListRowKeepsItsSaveDateThroughAParcel() {
        // Only name, phone and carrier are saved here; the date comes from the list row, not from
        // the test.
        assertEquals("Y", send(true, MenuSettings.MenuType.CONSULTING_SAVE, "ds_data_1", "김고객", "ds_data_2", "010-1234-5678",
                "ds_data_4", Carrier.getTelecomIdx(Carrier.SKT)).getResultCode());
        ItemRecord row = (ItemRecord) send(true, MenuSettings.MenuType.CONSULTING_LIST).getItems().get(0);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        row.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ItemRecord copy = ItemRecord.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("김고객", copy.getCode());
        // The copy is compared with the row's own date, since the test never sends one.
        assertEquals(row.getRegDate(), copy.getRegDate());
    }

    @Test
    public void devicePresetRowSummarisesItsBenefits() {
        // BMC_data_206 names two extra benefits and BMC_data_207 gives their counts in the same
        // order, 0 and 2. No parameter carries the plan name or the subsidy text the row shows.
        assertEquals("Y", send(true, MenuSettings.MenuType.PRESET_SAVE, "BMC_data_1", "기본", "BMC_data_4", "99",
                "BMC_data_7", "갤럭시 S24", "BMC_data_33", "101", "BMC_data_24", "0", "BMC_data_14", "카드",
                "BMC_data_206", "포인트,쿠폰", "BMC_data_207", "0,2", "BMC_data_68", "N").getResultCode());

        ApiResponse2 response = send(true, MenuSettings.MenuType.PRESET_LIST);
        assertEquals("Y", response.getResultCode());
        MobileItem row = (MobileItem) response.getItems().get(0);
        assertEquals("기본", row.getCode());
        assertEquals("갤럭시 S24", row.getDevice());
        assertEquals("5GX 프라임", row.getPlan());
        assertEquals("선택약정 적용", row.getSubsidy());
        // Only benefits that are set are listed: the card, and the extra benefit whose count is positive.
        assertEquals("선할인카드, 쿠폰", row.getExtraDiscount());
    }

    @Test
    public void presetRowWhoseLastExtraBenefitHasNoCountStillSummarises() {
        // The count list "2," ends in an empty entry, one short of the two names.
        assertEquals("Y", send(true, MenuSettings.MenuType.PRESET_SAVE, "BMC_data_1", "기본", "BMC_data_4", "99",
                "BMC_data_7", "갤럭시 S24", "BMC_data_33", "101", "BMC_data_206", "포인트,쿠폰", "BMC_data_207", "2,",
                "BMC_data_68", "N").getResultCode());

        ApiResponse2 response = send(true, MenuSettings.MenuType.PRESET_LIST);
        assertEquals("Y", response.getResultCode());
        // Paired with the counts 2 and empty, only 포인트 has a positive count, so it is listed alone
        // and the short count list does not fail the parse.
        assertEquals("포인트", ((MobileItem) response.getItems().get(0)).getExtraDiscount());
    }

    @Test
    public void savedKtConsultationWithoutPartnerServicesReopens() {
        String kt = Carrier.getTelecomIdx(Carrier.KT);
        // The KT consultation is saved with only name, carrier, plan and months; the view must
        // still parse it.
        assertEquals("Y", send(true, MenuSettings.MenuType.CONSULTING_SAVE, "ds_data_1", "김고객", "ds_data_4", kt,
                "ds_data_18", "5G 베이직", "ds_data_10", "24").getResultCode());
        ItemRecord row = (ItemRecord) send(true, MenuSettings.MenuType.CONSULTING_LIST).getItems().get(0);

        ApiResponse2 view = send(true, MenuSettings.MenuType.CONSULTING_VIEW, "ds_idx", row.getHeader());
        assertEquals("Y", view.getResultCode());
        assertEquals("5G 베이직", ((MobileItem) view.getItems().get(0)).getPlanName());
    }

    @Test
    public void unreadableRepliesReportFailure() {
        // This instance exists only to call parseResponse directly, so no request reaches the
        // local server.
        MenuSettings request = new MenuSettings(RuntimeEnvironment.getApplication(), false, MenuSettings.MenuType.CONSULTING_LIST) {
        };
        // Text that is not JSON gives result N and a non-empty message instead of an exception.
        ApiResponse2 broken = request.parseResponse("not json");
        assertEquals("N", broken.getResultCode());
        assertFalse(broken.getMessage().isEmpty());
        // A list reply without its rows falls back to the reply's own result and message.
        ApiResponse2 refused = request.parseResponse("{\"result\":\"N\",\"message\":\"로그인이 필요합니다.\"}");
        assertEquals("N", refused.getResultCode());
        assertEquals("로그인이 필요합니다.", refused.getMessage());
        // With no rows in the reply, the count is null, not "0".
        assertNull(refused.getCount());
    }

    @Test
    public void aWiredPresetsListRowComesBackFromAParcel() {
        // dsFlag false selects the wired presets, whose keys start with BMCC_ instead of BMC_, and
        // whose list rows are CableRecord.
        assertEquals("Y", send(false, MenuSettings.MenuType.PRESET_SAVE, "BMCC_data_1", "인터넷 기본",
                "BMCC_data_4", Carrier.getTelecomIdx(Carrier.KT)).getResultCode());
        app.model.CableRecord row = (app.model.CableRecord) send(false, MenuSettings.MenuType.PRESET_LIST).getItems().get(0);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        row.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        app.model.CableRecord copy = app.model.CableRecord.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(row.getHeader(), copy.getHeader());
        assertEquals("인터넷 기본", copy.getCode());
        // fromPlace is compared with the row's own value, so this holds for whatever carrier the
        // row reads.
        assertEquals(row.getFromPlace(), copy.getFromPlace());
    }
}
