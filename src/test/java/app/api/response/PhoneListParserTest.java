/*
 * Checks that parsing a phone spec reply in view mode turns its fields into the first item of the
 * response. The JSON is built in the test and handed straight to parseResponse, so no request is
 * sent. The reply's pay field and all-image path must come through as the item's reason and label.
 */
package app.api.response;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model.ItemDetail;

/** A phone's spec as the compare screens read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneListParserTest {

    @Test
    public void aSpecWithAnAllImagesPathKeepsItsPaymentSpec() {
        // The empty braces make an anonymous subclass with no overrides, so the parser's own
        // parseResponse runs unchanged.
        PhoneListParser request = new PhoneListParser(RuntimeEnvironment.getApplication(),
                PhoneListParser.ResponseMode.VALVORIA_VIEW, true) {
        };
        // Most fields are empty strings and one is null. The assertions depend only on the pay
        // value, the all-image path and its "Y" flag.
        String spec = "{\"PS_idx\":\"1\",\"mk_idx\":\"1\",\"mks_idx\":\"1\",\"PS_name\":\"S24\",\"PS_model\":\"SM-S921N\","
                + "\"PS_os\":\"\",\"PS_cpu\":\"\",\"PS_display\":\"\",\"PS_display_size\":\"\",\"PS_camera_front\":\"\","
                + "\"PS_camera_back\":\"\",\"PS_weight\":\"\",\"PS_inMemory\":\"\",\"PS_exMemory\":\"\",\"PS_ram\":\"\","
                + "\"PS_battery\":\"\",\"PS_info1\":\"\",\"PS_info2\":\"\",\"PS_release_date\":\"\",\"PS_mobileGrade\":null,"
                + "\"PS_spec_nfc\":\"Y\",\"PS_spec_type\":\"5G\",\"PS_spec_film\":\"\",\"PS_spec_usim\":\"nano\",\"PS_spec_aod\":\"Y\","
                + "\"PS_spec_pay\":\"삼성페이\",\"PS_spec_ip\":\"IP68\",\"PS_spec_component\":\"\",\"PS_spec_design\":\"\","
                + "\"PS_spec_special\":\"\",\"PS_spec_camera\":\"\",\"PS_spec_asinfo\":\"\","
                + "\"PS_allImg_path\":\"img/s24_all.png\",\"PS_isAllImg\":\"Y\"}";
        // The spec is wrapped as the reply's PHONE_SPEC object, with an empty image array and a
        // null option count beside it.
        ApiResponse2 response = request.parseResponse("{\"PHONE_SPEC\":" + spec + ",\"PHONE_IMG\":[],\"PHONE_OPTION_NUM\":null}");

        assertEquals("Y", response.getResultCode());
        // The first item is cast to ItemDetail, so a parser that returned another item type would
        // fail here.
        ItemDetail item = (ItemDetail) response.getItems().get(0);
        // The reason carries PS_spec_pay unchanged.
        assertEquals("삼성페이", item.getReason());
        assertEquals("img/s24_all.png", item.getLabel());
    }
}
