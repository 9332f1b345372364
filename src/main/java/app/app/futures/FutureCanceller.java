package app.futures;

import oj.i0_2;

/** Completion callback that cancels the wrapped future without interrupting it. */
public final class FutureCanceller extends dk.t_2 implements ck.l_2 {
   public final pb.d_2 future;

   public FutureCanceller(pb.d_2 future) {
      super(1);
      this.future = future;
   }

   @Override
   public Object invoke(Object cause) {
      this.invoke((Throwable)cause);
      return i0_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ;
   }

   /**
    * The cause is ignored, so completion with or without a cause cancels the future.
    */
   public final void invoke(Throwable cause) {
      // Passing false leaves an already running task uninterrupted.
      this.future.cancel(false);
   }
}
