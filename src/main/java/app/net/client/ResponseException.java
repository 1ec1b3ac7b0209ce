package app.net.client;

import java.io.IOException;

public class ResponseException extends IOException {
    /**
     * Constructs a new {@code ResponseException} with the current stack trace
     * and the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public ResponseException(String detailMessage) {
        super(detailMessage);
    }
}
