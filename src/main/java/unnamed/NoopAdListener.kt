package unnamed

class NoopAdListener : AdListener3() {
    override fun onAdRewarded() {
        super.onAdRewarded()
    }
}
