/*
 * Unchecked exception carrying a fixed message saying the request's data is null.
 */
package coil.request;

public final class NullRequestDataException extends RuntimeException {
   public NullRequestDataException() {
      super("The request's data is null.");
   }
}
