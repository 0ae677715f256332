package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The push service: registers the device with the vendor push SDK the backend agrees to. */
public interface PushProvider extends IProvider {
    void initPush(Context context, boolean needForceRegister);
}
