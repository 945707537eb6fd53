package app.api.response;

import java.util.ArrayList;

/**
 * One result row of a legacy server reply.
 */
public class ApiResult {
    private ArrayList items;
    private String resultCode;

    public ArrayList getItems() {
        return items;
    }

    public String getResultCode() {
        return resultCode;
    }
}
