/*
 * Package-private singleton transition result that does nothing: clear is empty and isFinished
 * always returns true.
 */
package coil.transition;

final class NoopTransition implements TransitionResult {
   public static final NoopTransition INSTANCE = new NoopTransition();

   private NoopTransition() {
   }

   @Override
   public void clear() {
   }

   @Override
   public boolean isFinished() {
      return true;
   }
}
