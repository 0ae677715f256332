package com.renrilin.stepaward.base.utils

object Timer {
    /** Whether more than [durationMillis] has passed since [startMillis]. */
    fun isExpired(startMillis: Long, durationMillis: Long): Boolean =
        System.currentTimeMillis() - startMillis > durationMillis
}
