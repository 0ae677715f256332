package unnamed

/** Sizes in pixels (utilcodex's SizeUtils). */
object SizeUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = com.blankj.utilcode.util.SizeUtils.dp2px(dp.toFloat())
}
