/* Stand-in for the XY SDK's server error (not served): a Volley error with the server's code. */
package com.xiang.yun.common.base.net;

import com.android.volley.VolleyError;

public class StarbabaServerError extends VolleyError {
    private final int errorCode;

    public StarbabaServerError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
