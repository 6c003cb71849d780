/*
 * Singleton marker for a request with no data; its toString returns the qualified class name.
 */
package coil.request;

public final class NullRequestData {
   public static final NullRequestData INSTANCE = new NullRequestData();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private NullRequestData() {
   }

   @Override
   public String toString() {
      return "coil.request.NullRequestData";
   }
}
