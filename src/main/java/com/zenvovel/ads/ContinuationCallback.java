/*
 * Connects OkHttp's asynchronous enqueue to a suspending caller. The callback given to enqueue
 * resumes the continuation once, with either the response or the IOException.
 */
package com.zenvovel.ads;

import java.io.IOException;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Resumes the waiting coroutine with the call's response, or with its failure. */
final class ContinuationCallback implements Callback {
    private final CancellableContinuation<? super Response> continuation;

    ContinuationCallback(CancellableContinuation<? super Response> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // In the Java view of kotlin.Result, a successful result is the value itself, so the
        // Response is passed directly. The resumed caller then owns the response body and has to
        // close it.
        continuation.resumeWith(response);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled call fails too; its coroutine is already cancelled and must not be resumed.
        if (!call.isCanceled()) {
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }
}
