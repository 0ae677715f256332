/*
 * Routes SDK responses (BaseResp) and login results to lists of WxLoginCallback through one of two
 * dispatchers, chosen by an integer flag. Both dispatchers handle a login result the same way. A
 * failed or missing result, or one already bound before, is forwarded at once. A fresh successful
 * login is first sent to IUserService.bindWeChatInfoToAccount and is forwarded only when that
 * request succeeds or fails. The binding dispatcher also notifies a primary callback ahead of its
 * list, and each dispatcher empties its list after delivering a login result.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.common.base.services.IUserService;

import java.util.List;

public class WxLoginDispatcher {

    /**
     * Serves flag 1 and any flag other than 2.
     */
    public final WxLoginCallback broadcastDispatcher;
    /**
     * Serves flag 2 and also notifies primaryCallback.
     */
    public final WxLoginCallback bindingDispatcher;

    /**
     * Each dispatcher keeps the given list itself, so callbacks the caller adds later are still
     * reached, and a dispatcher's clearing empties the caller's list too.
     */
    public WxLoginDispatcher(List<WxLoginCallback> bindingCallBacks,
            List<WxLoginCallback> loginCallBacks, WxLoginCallback primaryCallback) {
        this.broadcastDispatcher = new BroadcastDispatcher(loginCallBacks);
        this.bindingDispatcher = new BindingDispatcher(primaryCallback, bindingCallBacks);
    }

    /**
     * Only 2 selects the binding dispatcher; for example getCallback(0) or getCallback(7) returns
     * broadcastDispatcher, the same as getCallback(1).
     */
    public WxLoginCallback getCallback(int flag) {
        if (flag == 1) {
            return broadcastDispatcher;
        } else if (flag == 2) {
            return bindingDispatcher;
        } else {
            return broadcastDispatcher;
        }
    }

    /**
     * Notifies primaryCallback first, then each non-null listener in list order.
     */
    public final static class BindingDispatcher implements WxLoginCallback {

        public final List<WxLoginCallback> listeners;
        /**
         * May be null and is checked before each use; unlike listeners, it is never cleared and so
         * hears every result.
         */
        public WxLoginCallback primaryCallback;

        public BindingDispatcher(WxLoginCallback primaryCallback, List<WxLoginCallback> listeners) {
            this.listeners = listeners;
            this.primaryCallback = primaryCallback;
        }

        @Override
        public void onResp(BaseResp baseResp) {
            // Responses go to every target without clearing, so listeners stay registered until a
            // login result arrives.
            WxLoginCallback callback = primaryCallback;
            if (callback != null) {
                callback.onResp(baseResp);
            }
            for (WxLoginCallback wxLoginCallback : listeners) {
                if (wxLoginCallback != null) {
                    wxLoginCallback.onResp(baseResp);
                }
            }
        }

        /**
         * User login results are ignored here.
         */
        @Override
        public void onUserLoginResult(final WxUserLoginResult userLoginResult) {
        }

        @Override
        public void onLoginResult(final WxLoginResult wxLoginResult) {
            if (wxLoginResult == null || !wxLoginResult.isSuccess()) {// 登录失败就不需要绑定了
                // An unsuccessful non-null result is forwarded unchanged.
                WxLoginResult result = wxLoginResult;
                // A null result becomes a failure with result code -1, so listeners never receive
                // null.
                if (result == null) {
                    result = new WxLoginResult();
                    result.setResultCode(-1);
                    result.setErrMsg(StringDecoder.decode(""));
                }
                dispatchLoginResult(result);
                return;
            }
            // An account bound before needs no bind request, so the result goes straight out.
            if (wxLoginResult.isHasBindBefore()) {
                dispatchLoginResult(wxLoginResult);
                return;
            }
            // Only a successful result not bound before reaches this point; the final local lets
            // the anonymous listener pass the original result on.
            final WxLoginResult result = wxLoginResult;
            // Nothing is dispatched here; the result goes out only from the success or error
            // listener below, after the asynchronous call answers.
            ServiceLocator
                    .getService(IUserService.class).bindWeChatInfoToAccount(wxLoginResult,
                    new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult response) {
                            onBindSuccess(result, response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            onBindError(error);
                        }
                    });
        }

        /**
         * The bind response is only logged; listeners get the original login result, not the
         * response.
         */
        private void onBindSuccess(WxLoginResult loginResult, final WxUserLoginResult response) {
            Logger.log(null,StringDecoder.decode("")+response);
            dispatchLoginResult(loginResult);
        }

        /**
         * A StarbabaServerError contributes its server error code, any other error gives -1, and
         * the error's message becomes errMsg in both cases.
         */
        private void onBindError(VolleyError error) {
            final WxLoginResult result = new WxLoginResult();
            if (error instanceof StarbabaServerError) {
                StarbabaServerError serverError = (StarbabaServerError) error;
                result.setResultCode(serverError.getErrorCode());
            }else {
                result.setResultCode(-1);
            }
            result.setErrMsg(error.getMessage());
            dispatchLoginResult(result);
        }

        /**
         * Shared by all three paths (failure, bound before, bind answered), so every outcome ends
         * in exactly one delivery and one clear.
         */
        public final void dispatchLoginResult(final WxLoginResult wxLoginResult) {
            WxLoginCallback callback = primaryCallback;
            if (callback != null) {
                callback.onLoginResult(wxLoginResult);
            }
            for (WxLoginCallback wxLoginCallback : listeners) {
                if (wxLoginCallback != null) {
                    wxLoginCallback.onLoginResult(wxLoginResult);
                }
            }
            // Clearing happens after the loop, not inside it, so the for-each iterator is never
            // invalidated mid-delivery.
            listeners.clear();
        }
    }


    /**
     * Same login flow as BindingDispatcher, but without a primary callback: only the list is
     * notified.
     */
    public final static class BroadcastDispatcher implements WxLoginCallback {

        public final List<WxLoginCallback> listeners;

        public BroadcastDispatcher(List<WxLoginCallback> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void onResp(final BaseResp baseResp) {
            // Skips null entries and leaves the list intact.
            for (WxLoginCallback wxLoginCallback : listeners) {
                if (wxLoginCallback != null) {
                    wxLoginCallback.onResp(baseResp);
                }
            }
        }

        @Override
        public void onUserLoginResult(final WxUserLoginResult userLoginResult) {
        }

        @Override
        public void onLoginResult(final WxLoginResult wxLoginResult) {
            if (wxLoginResult == null || !wxLoginResult.isSuccess()) {// 登录失败就不需要绑定了
                WxLoginResult result = wxLoginResult;
                // Same result code -1 substitute as in BindingDispatcher.
                if (result == null) {
                    result = new WxLoginResult();
                    result.setResultCode(-1);
                    result.setErrMsg(StringDecoder.decode(""));
                }
                dispatchLoginResult(result);
                return;
            }
            if (wxLoginResult.isHasBindBefore()) {
                dispatchLoginResult(wxLoginResult);
                return;
            }
            // The bind request is also sent from this dispatcher, so either flag binds a fresh
            // successful login.
            final WxLoginResult result = wxLoginResult;
            ServiceLocator
                    .getService(IUserService.class).bindWeChatInfoToAccount(wxLoginResult,
                    new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult response) {
                            onBindSuccess(result, response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            onBindError(error);
                        }
                    });
        }

        private void onBindSuccess(WxLoginResult loginResult, final WxUserLoginResult response) {
            Logger.log(null,StringDecoder.decode("")+response);
            dispatchLoginResult(loginResult);
        }

        private void onBindError(VolleyError error) {
            final WxLoginResult result = new WxLoginResult();
            // The error code mapping matches BindingDispatcher.onBindError.
            if (error instanceof StarbabaServerError) {
                StarbabaServerError serverError = (StarbabaServerError) error;
                result.setResultCode(serverError.getErrorCode());
            }else {
                result.setResultCode(-1);
            }
            result.setErrMsg(error.getMessage());
            dispatchLoginResult(result);
        }

        /**
         * After the clear, a later result reaches only callbacks added in the meantime, since
         * nothing here is kept across dispatches.
         */
        public final void dispatchLoginResult(final WxLoginResult wxLoginResult) {
            for (WxLoginCallback wxLoginCallback : listeners) {
                if (wxLoginCallback != null) {
                    wxLoginCallback.onLoginResult(wxLoginResult);
                }
            }
            listeners.clear();
        }
    }
}
