/*
 * Holds either a value or an error, and judges success only by whether the error is missing, so a
 * success may carry a null value.
 */
package com.zenvovel.ads;

public final class Result<T> {
    private final T value;
    private final ResultError error;

    private Result(T value, ResultError error) {
        this.value = value;
        this.error = error;
    }

    public static <T> Result<T> success(T value) {
        return new Result<>(value, null);
    }

    /**
     * A failure built with a null error counts as a success, because isSuccess checks only the
     * error.
     */
    public static <T> Result<T> failure(ResultError error) {
        return new Result<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public T getValue() {
        return value;
    }

    public ResultError getError() {
        return error;
    }

    /** The value of a success; a failure (or a null value) throws, as ResultsKt.getOrThrow. */
    public T getOrThrow() {
        return ResultsKt.getOrThrow(this);
    }
}
