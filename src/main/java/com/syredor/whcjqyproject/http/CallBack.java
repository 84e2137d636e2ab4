package com.syredor.whcjqyproject.http;

import com.syredor.whcjqyproject.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer to one request, on the main thread. T, the type that the reply's data is read into,
 * is the type argument of the (anonymous) subclass.
 */
public abstract class CallBack<T> {

    public abstract void onSuccess(T t);

    /**
     * Shows the server's (or the network's) message; callers add their own handling after super.
     */
    public void onFailure(int code, String msg) {
        ToastUtils.showErrorToast(msg);
    }

    Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
