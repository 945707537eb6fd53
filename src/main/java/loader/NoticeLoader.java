/*
 * Builds list requests for a carrier pair and runs them. Both fetch methods go through
 * createRequest, which picks the phone or cable product type and routes the reply. A result of "Y"
 * hands the reply's list to onLoaded, and anything else hands its message to onError.
 * fetchCategories asks in CATEGORY mode, and fetchNotices asks in ALL mode for one category.
 */
package loader;

import android.content.Context;

import java.util.List;
import java.util.function.Consumer;

import app.api.response.ApiResponse2;
import app.api.response.CategoryListResponseParser;
import app.model.AddressInfo;
import app.telecom.Carrier;
import kotlin.jvm.functions.Function1;

/**
 * Loads the form categories of a carrier pair and the forms of one category, for phone or cable
 * consultations. A failed load hands the server message to onError.
 */
public final class NoticeLoader {

    public void fetchCategories(Context context, boolean isPhone, Carrier telecom, Carrier subTelecom,
                                Function1 onError, Consumer<List> onLoaded) {
        CategoryListResponseParser request = createRequest(context, CategoryListResponseParser.ListMode.CATEGORY, isPhone, onError, onLoaded);
        // The main carrier and the sub-carrier are combined into the single tk_idx parameter.
        request.addParam("tk_idx", Carrier.getTelecomIdx(telecom, subTelecom));
        request.execute(true, false);
    }

    public void fetchNotices(Context context, boolean isPhone, Carrier telecom, Carrier subTelecom, AddressInfo category,
                             Function1 onError, Consumer<List> onLoaded) {
        CategoryListResponseParser request = createRequest(context, CategoryListResponseParser.ListMode.ALL, isPhone, onError, onLoaded);
        request.addParam("tk_idx", Carrier.getTelecomIdx(telecom, subTelecom));
        // The category is sent by its getPhone() value. A null category throws here, before the
        // request is executed.
        request.addParam("PMC_idx", category.getPhone());
        request.execute(true, false);
    }

    private static CategoryListResponseParser createRequest(Context context, CategoryListResponseParser.ListMode mode, boolean isPhone,
                                                            Function1 onError, Consumer<List> onLoaded) {
        CategoryListResponseParser.ProductType type = isPhone ? CategoryListResponseParser.ProductType.PHONE : CategoryListResponseParser.ProductType.CABLE;
        return new CategoryListResponseParser(context, mode, type) {
            @Override
            public void onResponse(int statusCode, ApiResponse2 response) {
                // The constant comes first, so a null result also counts as a failure and goes to
                // onError without throwing.
                if ("Y".equals(response.getResult())) {
                    onLoaded.accept(response.getList());
                } else {
                    onError.invoke(response.getMessage());
                }
            }
        };
    }
}
