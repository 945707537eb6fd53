package result;

/**
 * Result wrapper.
 */
public class ResultWrapper {
    private java.util.List data;
    private String message;
    private boolean success;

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
