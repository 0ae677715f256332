package com.blizzard.tool.network.response;

/**
 * A server request's answer: the data on success, or an error code and message. Java callers give
 * the data type (IResponse&lt;String&gt;, IResponse&lt;Long&gt;); Kotlin callers that take any answer use
 * IResponse&lt;Any?&gt;.
 */
public interface IResponse<T> {
    void onSuccess(T t);

    void onFailure(String code, String msg);
}
