/*
 * Checked exception that carries only a message; JsonErrorInterceptor builds it from the
 * response's message field.
 */
package app.net.client;

public class ErrorMessageException extends Exception {

    public ErrorMessageException(String message) {
        super(message);
    }
}
