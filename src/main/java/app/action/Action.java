package app.action;

/**
 * RxJava's Action0 under this package's name.
 */
public interface Action extends rx.functions.Action0 {
}
