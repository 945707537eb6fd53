package app.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * What a legacy request's parseResponse hands to onResponse: the server's result code ("Y", "N",
 * "T", "CHECK" ...), its message and the parsed list. Callers read the same three values under the
 * names of the screens that use them.
 */
public class ApiResponse2 {
    private String resultCode = "N";
    private String message = "";
    private ArrayList items = new ArrayList();

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResult() {
        return resultCode;
    }

    public void setResult(String result) {
        setResultCode(result);
    }

    public String getCode() {
        return resultCode;
    }

    public void setCode(String code) {
        setResultCode(code);
    }

    public String getFlag() {
        return resultCode;
    }

    public String getStatus() {
        return resultCode;
    }

    public void setSuccess(String result) {
        setResultCode(result);
    }

    public boolean isSuccess() {
        return "Y".equals(resultCode);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Requests that answer a single value (a URL, a file, a name) send it as the message. */
    public String getUrl() {
        return message;
    }

    public String getImageUrl() {
        return message;
    }

    public String getCardPdf() {
        return message;
    }

    public String getName() {
        return message;
    }

    public String getDefaultValue() {
        return message;
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items == null ? null : new ArrayList(items);
    }

    public <T> ArrayList<T> getList() {
        return getItems();
    }

    public void setList(List list) {
        setItems(list);
    }

    public <T> ArrayList<T> getData() {
        return getItems();
    }

    public <T> ArrayList<T> getUrls() {
        return getItems();
    }

    /** The total row count a paged list reply reports, null for other replies. */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
