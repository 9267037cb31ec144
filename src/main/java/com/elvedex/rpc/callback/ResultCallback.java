package com.elvedex.rpc.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onSuccess gets the body of a successful HTTP answer; onFinish ends every call, with hasError
 * true when the call failed or the answer was not successful.
 */
public abstract class ResultCallback<T> implements Callback<T> {
    public abstract void onSuccess(T result);

    public void onFinish(Call<T> call, boolean hasError) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        }
        onFinish(call, !response.isSuccessful());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFinish(call, true);
    }
}
