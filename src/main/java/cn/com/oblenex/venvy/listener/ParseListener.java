package cn.com.oblenex.venvy.listener;

/**
 * Receives the body of a parse request, or hears that no body came back.
 */
public interface ParseListener {

    void onResponse(String response);

    /**
     * Takes no argument, so the cause of a failure is not passed on.
     */
    void onFailure();
}
