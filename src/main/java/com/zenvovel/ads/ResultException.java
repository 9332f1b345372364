/*
 * An unchecked exception that carries only a message.
 */
package com.zenvovel.ads;

public final class ResultException extends RuntimeException {
    public ResultException(String message) {
        super(message);
    }
}
