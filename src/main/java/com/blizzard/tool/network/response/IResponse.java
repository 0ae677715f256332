package com.blizzard.tool.network.response;

/** A request's answer: the data of type T on success, else the error's code and message. */
public interface IResponse<T> {
    void onSuccess(T data);

    void onFailure(String code, String msg);
}
