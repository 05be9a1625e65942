/*
 * Unchecked application exception that callers need not declare; its constructors forward an
 * optional message and cause to RuntimeException.
 */
package app.errors;

public class AppRuntimeException extends RuntimeException {
  public AppRuntimeException() {}

  public AppRuntimeException(String message) {
    super(message);
  }

  public AppRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public AppRuntimeException(Throwable cause) {
    super(cause);
  }
}
