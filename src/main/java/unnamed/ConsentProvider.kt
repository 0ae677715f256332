/*
 * Declares an ARouter provider that asks for consent and reports the outcome to a Boolean
 * callback.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

interface ConsentProvider : IProvider {

    fun requestConsent(callback: (Boolean) -> Unit)

}
