package callback;

// What a request hands back on the main thread: the body, or the exception that stopped it (the other is null).
public interface ResponseCallback {
    void onResponse(String response, Exception error);
}
