package reactive.function;

/**
 * Stand-in for the small reactive library the air-conditioner vendor SDK ships: receives one value.
 */
public interface ValueCallback<T> {
    void onValue(T value);
}
