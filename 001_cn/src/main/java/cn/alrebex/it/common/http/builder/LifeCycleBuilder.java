package cn.alrebex.it.common.http.builder;

/**
 * Base of the app's request builders (the shell's responses, the upgrade check). It sends and
 * answers as {@link CommonBuilder} does: the answer reaches the callback on the main thread even
 * when the screen that asked is gone, which is why presenters check their view before using it.
 *
 * @param <T> the response type
 */
public abstract class LifeCycleBuilder<T> extends CommonBuilder<T> {
}
