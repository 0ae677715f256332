/*
 * Shows a withdraw panel that lists amount options and sends the chosen one to a payout callback
 * or to the host activity. showView stores the latest info and callback on every call, but it sets
 * up views, listeners and the view-model observer only on its first call. Each info that the view
 * model posts goes through bindInfo, which replaces the list, selects the first option and shows
 * the cash balance. A withdraw click looks up withdrawConfigList at the adapter's selected index,
 * so that list and the adapter's data must stay in step.
 */
package com.renrilin.stepaward.business.redpacakge.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrilin.stepaward.business.R
import com.renrilin.stepaward.business.bean.RedGroupWithDrawListInfo
import com.renrilin.stepaward.business.databinding.LayoutRedGroupWithdrawListBinding
import com.renrilin.stepaward.business.redpacakge.RedGroupTaskViewModel
import com.renrilin.stepaward.business.redpacakge.RedGroupWithTaskActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.json.JSONObject
import unnamed.AppEnv
import unnamed.EventLogger
import unnamed.LifecycleUtils
import unnamed.StringDecoder
import unnamed.hideView
import unnamed.showView as showViewUtil

class RedGroupWithDrawView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in onFinishInflate, so this view must be inflated from XML before showView or any
     * click handler runs.
     */
    private lateinit var binding: LayoutRedGroupWithdrawListBinding

    /**
     * Throws a ClassCastException if the context is not a ViewModelStoreOwner. The instance lives
     * in that owner's store, so other users of the same owner share it.
     */
    private val viewModel: RedGroupTaskViewModel =
        ViewModelProvider(context as ViewModelStoreOwner).get(RedGroupTaskViewModel::class.java)

    /**
     * onWithdrawClick indexes this list by the adapter's selected position; bindInfo gives this
     * field and the adapter the same list.
     */
    private var withdrawConfigList: List<RedGroupWithDrawListInfo.WithdrawConfigListBean> =
        arrayListOf()

    private val adapter: RedGroupWithDrawAdapter =
        RedGroupWithDrawAdapter(R.layout.item_red_group_withdraw_level)

    private var initialized: Boolean = false

    private lateinit var withdrawInfo: RedGroupWithDrawListInfo

    private lateinit var onTrans: (Double, String) -> Unit

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutRedGroupWithdrawListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Adds a new observer on every call and does nothing when no lifecycle owner is found;
     * showView calls it only once.
     */
    fun observeViewModel(activity: Activity) {
        LifecycleUtils.findOwner(activity)?.let { owner ->
            viewModel.withdrawInfoLiveData().observe(owner) {
                bindInfo(this, it)
            }
        }
    }

    fun showView(
        activity: Activity,
        info: RedGroupWithDrawListInfo,
        trans: (Double, String) -> Unit
    ) {
        withdrawConfigList = info.withdrawConfigList
        withdrawInfo = info
        onTrans = trans

        // Views and listeners are set up only once; later calls just refresh the list source, the
        // info and the callback that withdraw uses.
        if (initialized) {
            return
        }
        initialized = true

        observeViewModel(activity)
        this.showViewUtil()
        EventLogger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        binding.tvTip.text = StringDecoder.decode("")
        binding.tvTitle.text = StringDecoder.decode("")
        binding.tvSubtitle.text = StringDecoder.decode("")
        binding.btnGoTask.setOnClickListener {
            onNavigateClick(activity, it)
        }

        binding.rvWithdraw.let {
            // Uses two spans per row, which the item decoration needs to treat even positions as
            // the left column.
            it.layoutManager = GridLayoutManager(it.context, 2, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            it.addItemDecoration(RedGroupWithDrawItemDecoration())
        }
        binding.btnClose.setOnClickListener {
            onCloseClick(this, activity, it)
        }
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            onItemClick(this, quickAdapter, position)
        }

        // The lambda reads withdrawInfo and onTrans at click time, so it uses the values from the
        // latest showView call.
        binding.btnWithdraw.setOnClickListener {
            onWithdrawClick(this, activity, withdrawInfo, onTrans, it)
        }
    }

    companion object {
        /**
         * Picks the tip text by whether the amount is above 1 (for example, 0.3 takes the second
         * text), then moves the selection to position.
         */
        private fun onItemClick(withdrawView: RedGroupWithDrawView, _adapter: BaseQuickAdapter<*, *>, position: Int) {
            val amount =
                withdrawView.adapter.data[position].money
            if (amount > 1) {
                withdrawView.binding.tvTip.text = StringDecoder.decode("")
            } else {
                withdrawView.binding.tvTip.text = StringDecoder.decode("")
            }
            withdrawView.adapter.selectItem(position)
        }

        @SensorsDataInstrumented
        private fun onNavigateClick(activity: Activity, view: View?) {
            (activity as? RedGroupWithTaskActivity)?.navigateToRedGroupTask()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Ignores a null info. Otherwise it preselects the first option and gives both the field
         * and the adapter the same list object.
         */
        private fun bindInfo(withdrawView: RedGroupWithDrawView, info: RedGroupWithDrawListInfo?) {
            if (info == null) {
                return
            }
            withdrawView.withdrawConfigList = info.withdrawConfigList
            info.withdrawConfigList.forEachIndexed { index, bean ->
                bean.isSelected = index == 0
            }
            withdrawView.adapter.setNewData(info.withdrawConfigList)
            // Also records 0 as the selected position and refreshes every row.
            withdrawView.adapter.selectItem(0)

            withdrawView.binding.tvCash.text = "${info.coinInfo.cash}"
        }

        /**
         * Needs a non-empty list. Amounts above 1 are tracked with their value and level, and then
         * the panel hides and the activity finishes.
         */
        @SensorsDataInstrumented
        private fun onWithdrawClick(
            withdrawView: RedGroupWithDrawView,
            activity: Activity,
            info: RedGroupWithDrawListInfo,
            trans: (Double, String) -> Unit,
            view: View?
        ) {
            val selectedBean = withdrawView.withdrawConfigList[withdrawView.adapter.getSelectedPosition()]
            if (selectedBean.money > 1) {
                EventLogger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""))

                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode(""), selectedBean.money.toString())
                jsonObject.put(StringDecoder.decode(""), selectedBean.withdrawLevel)
                AppEnv.trackEvent(
                    StringDecoder.decode(""),
                    jsonObject.toString()
                )
                withdrawView.hideView()
                activity.finish()
            } else {
                EventLogger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                // With a count of 2 and a limit of 3, the panel hides and trans runs; with 3 of 3,
                // the host activity is asked to open that level, which does nothing if the
                // activity is of another type.
                if (info.rewardTotalCount < info.withdrawRewardLimit) {
                    withdrawView.hideView()
                    trans(selectedBean.money, selectedBean.withdrawLevel)
                } else {
                    (activity as? RedGroupWithTaskActivity)?.openWithdrawLevel(selectedBean.withdrawLevel)
                }
            }
            // Runs after both branches, so the click is tracked whichever path was taken.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Hides the panel and finishes the activity without starting any withdraw.
         */
        @SensorsDataInstrumented
        private fun onCloseClick(withdrawView: RedGroupWithDrawView, activity: Activity, view: View?) {
            withdrawView.hideView()
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
