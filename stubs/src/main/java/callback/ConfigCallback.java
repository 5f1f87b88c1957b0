package callback;

/**
 * Stand-in for the callback type of the air-conditioner vendor SDK's config library: one result or an error.
 */
public interface ConfigCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
