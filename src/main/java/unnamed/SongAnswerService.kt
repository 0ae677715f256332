package unnamed

import com.alibaba.android.arouter.facade.template.IProvider
import com.renrilin.stepaward.base.fragment.BaseFragment

/** The song module: hands out its song-guess and practice fragments. */
interface SongAnswerService : IProvider {
    fun getSongFragment(): BaseFragment

    fun getPractiseFragment(): BaseFragment
}
