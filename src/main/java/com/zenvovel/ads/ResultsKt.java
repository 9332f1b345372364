package com.zenvovel.ads;

public final class ResultsKt {

    /**
     * Returns the value if the result is a success, otherwise throw an exception.
     */
    @SuppressWarnings("unchecked")
    public static final <T> T getOrThrow(Result<T> result) {
        // Only a successful result gets past requireSuccess. A success whose value is null still
        // throws.
        Object value = requireSuccess(result).getValue();
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return (T) value;
    }

    public static final <T> Result<T> requireSuccess(Result<T> result) {
        try {
            if (!(result != null && result.isSuccess())) {
                ResultError error = result != null ? result.getError() : null;
                // The message is null when the result itself is null or carries no error.
                throw new ResultException(error != null ? error.getMessage() : null);
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable propagates unchanged.
        throw (T) thrown;
    }

}
