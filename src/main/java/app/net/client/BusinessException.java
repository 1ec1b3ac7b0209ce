/*
 * Checked exception that extends Exception rather than IOException; JsonErrorInterceptor raises it
 * for the CODE_BUSINESS_ERROR code. It has the four usual constructors.
 */
package app.net.client;

//业务上 服务器没有失败

public class BusinessException extends Exception {
    public BusinessException() {
    }

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }

    public BusinessException(Throwable cause) {
        super(cause);
    }
}
