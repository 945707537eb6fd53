/*
 * Parses a server list of price history rows into PriceRecord objects, reading different JSON keys
 * depending on the ListType given at construction, which also picks the label passed to
 * ApiRequest. On success the result is "Y" and the records become the response list. When the body
 * has no readable LIST, the server's own result and message fields are used instead.
 */
package app.api.response;

import app.model.PriceRecord;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.TextLabels;

public abstract class HistoryListRequest extends ApiRequest {
    
    public enum ListType {
        FACTORY_PRICE,
        GONGSI
    }

    ListType listType;

    public HistoryListRequest(Context context, ListType type) {
        super(context, TextLabels.getFactoryPriceLabel(context, type));
        listType = type;
    }

    @Override
    public ApiResponse2 parseResponse(String response) {
        ApiResponse2 apiResponse = new ApiResponse2();
        String result = "N";
        String message = "";
        ArrayList<PriceRecord> priceList = null;

        try {
            priceList = new ArrayList<>();
            // A body without a LIST array throws here, sending control to the fallback that reads
            // result and message.
            JSONArray list = new JSONObject(response).getJSONArray("LIST");
            for (int i = 0; i < list.length(); ++i) {
                JSONObject row = list.getJSONObject(i);

                PriceRecord item = new PriceRecord();

                if (listType == ListType.FACTORY_PRICE) {
                    item.setSubsidy(row.getInt("CH_factory_price"));
                    // Dashes become a dot and a space, so "YYYY-MM-DD" is stored as "YYYY. MM.
                    // DD".
                    item.setDate(row.getString("CH_chulgo_date").replaceAll("-", ". "));
                } else if (listType == ListType.GONGSI) {
                    // An empty subsidy string is stored as -1; otherwise the value is read as an
                    // int.
                    item.setSubsidy(row.getString("GH_open_subsidy").isEmpty() ? -1 : row.getInt("GH_open_subsidy"));
                    item.setMnpSubsidy(row.getString("GH_open_subsidy_mnp").isEmpty() ? -1 : row.getInt("GH_open_subsidy_mnp"));
                    item.setDate(row.getString("GH_gongsi_date").replaceAll("-", ". "));
                    // Keeps only the text before the first space, for example the date part of a
                    // date-time value.
                    item.setRegistrationDate(row.getString("P_regi_date").substring(0, row.getString("P_regi_date").indexOf(" ")));
                    item.setReleaseDate(row.getString("MD_release_date"));
                } else {
                    item.setSubsidy(row.getInt("TH_open_subsidy"));
                    item.setDate(row.getString("TH_trans_date").replaceAll("-", ". "));
                    item.setRegistrationDate(row.getString("P_regi_date").substring(0, row.getString("P_regi_date").indexOf(" ")));
                    item.setReleaseDate(row.getString("MD_release_date"));
                }

                priceList.add(item);
            }
            // Reached only when every row parsed; a failure mid-loop leaves the rows added so far
            // in priceList, which is still returned.
            result = "Y";
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                JSONObject jo = new JSONObject(response);
                result = jo.getString("result");
                message = jo.getString("message");
            } catch (JSONException e2) {
                e2.printStackTrace();
                result = "N";
                message = "메세지 파싱 실패";
            }
        } catch (NullPointerException e) {
            result = "N";
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        apiResponse.setResult(result);
        apiResponse.setMessage(message);
        apiResponse.setList(priceList);
        return apiResponse;
    }
}
