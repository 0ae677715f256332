/*
 * Registers an ARouter service that returns a new song fragment or practice fragment on every
 * call, and whose init does nothing.
 */
package unnamed

import android.content.Context

import com.renrilin.stepaward.base.fragment.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.midaza.shortvideo.greathit.fragment.PractiseMainFragment
import com.midaza.shortvideo.greathit.fragment.SongMainFragment

@Route(path = "/song/IModuleSongAnswer")
class SongAnswerServiceImpl : SongAnswerService {
    override fun getSongFragment(): BaseFragment {
        return SongMainFragment()
    }

    override fun getPractiseFragment(): BaseFragment {
        return PractiseMainFragment()
    }

    override fun init(context: Context?) {
    }
}
