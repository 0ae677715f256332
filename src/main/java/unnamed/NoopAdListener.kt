/*
 * Ad listener whose reward handling only defers to the base class.
 */
package unnamed

class NoopAdListener : AdListener() {
    override fun onAdRewarded() {
        super.onAdRewarded()
    }
}
