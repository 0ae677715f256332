package unnamed

import com.xiang.yun.major.adcore.core.XYAdHandler

/** Orders loaded ad handlers best first: the higher eCPM wins; one without ad info goes last. */
class HandlerComparator : Comparator<XYAdHandler> {
    override fun compare(a: XYAdHandler, b: XYAdHandler): Int =
        (b.getAdInfo()?.ecpm ?: -1.0).compareTo(a.getAdInfo()?.ecpm ?: -1.0)
}
