/*
 * Read-only holder of a legacy reply: two raw lists, a result string, an integer status and a URL,
 * each returned as stored.
 */
package app.api.response;

import java.util.ArrayList;

/**
 * Reply of a legacy server request.
 */
public class ApiResponse {
    private ArrayList items;
    private ArrayList list;
    private String result;
    private int status;
    private String url;

    public ArrayList getItems() {
        return items;
    }

    public ArrayList getList() {
        return list;
    }

    public String getResult() {
        return result;
    }

    /**
     * Unlike ApiResponse2.getStatus, which returns the result code string, this status is an int.
     */
    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
