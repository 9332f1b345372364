/*
 * Adapts a Future into a Kotlin one-argument function so that a completion handler can cancel it,
 * whatever the cause.
 */
package app.futures;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Completion callback that cancels the wrapped future without interrupting it. */
public final class FutureCanceller extends Lambda implements Function1 {
   public final Future future;

   public FutureCanceller(Future future) {
      // Arity 1 matches Function1.
      super(1);
      this.future = future;
   }

   @Override
   public Object invoke(Object cause) {
      // Any argument that is not a Throwable (null aside) throws ClassCastException here.
      this.invoke((Throwable)cause);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable cause) {
      // The cause is ignored, and so is cancel's result (false if the future has already
      // finished).
      this.future.cancel(false);
   }
}
