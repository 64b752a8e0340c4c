package com.hyphenate.easeim.common.net;

/**
 * The state of a request handed from a view model to the screen: loading, success with data, or
 * error with a code and a message. Screens read it through parseResource and an
 * OnResourceParseCallback.
 */
public class Resource<T> {
    public enum Status {
        LOADING, SUCCESS, ERROR
    }

    public final Status status;
    public final T data;
    public final int code;
    public final String message;

    private Resource(Status status, T data, int code, String message) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, 0, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0, null);
    }

    public static <T> Resource<T> error(int code, String message) {
        return new Resource<>(Status.ERROR, null, code, message);
    }
}
