package app.api.response;

/** Receives a legacy request's parsed answer with its HTTP status. */
public interface ItemClickListener {
    void onResult(int statusCode, ApiResponse2 response);

    /** The same answer, under the name the list screens pass it on with. */
    default void onItemClick(int statusCode, ApiResponse2 response) {
        onResult(statusCode, response);
    }

    /** The same answer, under the name the consultation's forwarding requests pass it on with. */
    default void onResponse(int statusCode, ApiResponse2 response) {
        onResult(statusCode, response);
    }
}
