// Stand-in for the operator's API server, used by the tests and the start command.
package stubs.server;

/** Ends a request with an HTTP error status and a title and message for the error body. */
public final class ApiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public final int status;
    public final String title;

    public ApiException(int status, String title, String message) {
        super(message);
        this.status = status;
        this.title = title;
    }
}
