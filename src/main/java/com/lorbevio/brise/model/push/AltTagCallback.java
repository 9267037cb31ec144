/*
 * Drives the per-host retry chain. Each callback holds the task for the next host index and starts
 * it on a new thread when the current call fails. The Runnable constructor lets subclasses supply
 * a different kind of next task.
 */
package com.lorbevio.brise.model.push;

import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.rpc.callback.ResultCallback;

import retrofit2.Call;

/**
 * A failed call or a null result runs the next task (the call at index + 1).
 */
class AltTagCallback extends ResultCallback<PushResponse<String>> {
    private final Runnable next;

    AltTagCallback(AltTagTask task) {
        // Example: a task at index 0 gives a callback that would run a new AltTagTask at index 1.
        this((Runnable) new AltTagTask(task.owner, task.index + 1));
    }

    AltTagCallback(Runnable next) {
        this.next = next;
    }

    @Override
    public void onSuccess(PushResponse<String> result) {
        // A successful answer with no body counts as a failure and moves on to the next host. A
        // body only logs its code and message.
        if (result == null) {
            new Thread(next).start();
        } else {
            OppoPushModel.log.info("tag success:code:{},message:{}", result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onFinish(Call<PushResponse<String>> call, boolean hasError) {
        // onFinish runs after onSuccess with hasError false for a successful answer, so a null
        // body starts the next task only once.
        if (hasError) {
            new Thread(next).start();
        }
    }
}
