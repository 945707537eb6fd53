package result;

/**
 * Result wrapper: whether a request succeeded, its items and its message.
 */
public class ResultWrapper {
    private java.util.List data;
    private String message;
    private boolean success;

    public ResultWrapper(boolean success, java.util.List data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public java.util.List getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
