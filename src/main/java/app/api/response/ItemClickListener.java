package app.api.response;

/** Receives a legacy request's parsed answer with its HTTP status. */
public interface ItemClickListener {
    void onResult(int statusCode, ApiResponse2 response);
}
