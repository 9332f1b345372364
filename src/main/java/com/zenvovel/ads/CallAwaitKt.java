/*
 * Turns an OkHttp Call into a suspending wait for its Response. awaitResponse binds a cancellable
 * continuation to the coroutine, enqueues the call with a ContinuationCallback that holds that
 * continuation, and suspends. A cancellation handler sends coroutine cancellation back into
 * cancelCall, which cancels the HTTP call and reports whether that threw.
 */
package com.zenvovel.ads;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CancellableContinuationImpl;
import okhttp3.Call;
import okhttp3.Response;

public final class CallAwaitKt {
    public static final Object awaitResponse(final Call call, Continuation<? super Response> continuation) {
        // The continuation is intercepted so that, when it resumes, it runs on the caller's
        // dispatcher rather than on the thread OkHttp calls back on.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // Cancellability is set up before the call is enqueued and before the handler is
        // registered, so cancelling the parent job can reach this wait.
        cancellableContinuation.initCancellability();
        call.enqueue(new ContinuationCallback(cancellableContinuation));
        // Cancels the HTTP call when the coroutine is cancelled
        final class CancelHandler extends Lambda implements Function1 {
            public final void cancelCall(Throwable cause) {
                CallAwaitKt.cancelCall(call);
            }

            @Override
            public Object invoke(Object obj) {
                cancelCall((Throwable) obj);
                return Unit.INSTANCE;
            }

            public CancelHandler() {
                super(1);
            }
        }
        cancellableContinuation.invokeOnCancellation(new CancelHandler());
        // Returns COROUTINE_SUSPENDED while the callback has not yet resumed the continuation;
        // otherwise it returns the result that is already there.
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public static final boolean cancelCall(Call call) {
        Intrinsics.checkNotNullParameter(call, "<this>");
        Object wrap;
        try {
            call.cancel();
            wrap = Unit.INSTANCE;
        } catch (Throwable e) {
            wrap = ResultKt.createFailure(e);
        }
        // A successful cancel leaves wrap as Unit, which is non-null, so the method returns true;
        // a throw becomes a Result failure, which maps to null, so it returns false.
        return (wrap instanceof Result.Failure ? null : wrap) != null;
    }
}
