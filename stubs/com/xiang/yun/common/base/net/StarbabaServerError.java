/* Stand-in for the XY ad SDK's server error (not served): a Volley error the backend reports. */
package com.xiang.yun.common.base.net;

import com.android.volley.VolleyError;

public class StarbabaServerError extends VolleyError {
}
