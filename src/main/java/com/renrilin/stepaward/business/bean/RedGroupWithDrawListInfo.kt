package com.renrilin.stepaward.business.bean

/** What the withdraw panel shows: the amounts one can withdraw, the cash held and the reward count. */
class RedGroupWithDrawListInfo {
    var withdrawConfigList: List<WithdrawConfigListBean> = arrayListOf()
    var coinInfo: CoinInfo = CoinInfo()
    var rewardTotalCount: Int = 0
    var withdrawRewardLimit: Int = 0

    class CoinInfo {
        var cash: Double = 0.0
    }

    class WithdrawConfigListBean {
        var money: Double = 0.0
        var withdrawLevel: String = ""
        var isSelected: Boolean = false
    }
}
