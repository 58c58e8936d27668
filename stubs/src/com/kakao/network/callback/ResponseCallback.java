// Stand-in for the Kakao SDK's ResponseCallback (not served on Maven Central): the answer to a Kakao request.
package com.kakao.network.callback;

import com.kakao.network.ErrorResult;

public abstract class ResponseCallback<T> {
    public abstract void onSuccess(T result);

    public void onFailure(ErrorResult errorResult) {
    }
}
