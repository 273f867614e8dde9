package com.quaviro.androidlibs;

/**
 * Receives one asynchronous result; T is chosen by the caller.
 */
public interface Callback<T> {
    void onResult(T result);

    /** A callback without arguments. */
    interface Zero {
        void execute();
    }

    /** A callback with one argument. */
    interface One<T> {
        void execute(T t);
    }

    /** A callback with two arguments. */
    interface Two<A, B> {
        void execute(A a, B b);
    }
}
