/*
 * Checked IOException subtype for API call failures, with the four usual constructor forms taking
 * a message, a cause or both.
 */
package app.net.client;

import java.io.IOException;

public class ApiException extends IOException {

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
