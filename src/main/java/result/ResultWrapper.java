package result;

/**
 * Result wrapper.
 */
public class ResultWrapper {
    private boolean data;
    private String message;
    private boolean success;

    public boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
