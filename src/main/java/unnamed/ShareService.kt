package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The account service: WeChat login through the share SDK, then the backend's login. */
interface ShareService : IProvider {
    fun requestLogin(context: Context, suc: (String) -> Unit, fail: () -> Unit)
}
