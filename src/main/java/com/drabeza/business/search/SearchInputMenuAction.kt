/*
 * Handles the two callbacks of the search input for SearchActivity: submitting a query and editing
 * text. A submit stores the search type and keyword on the activity, shows loading, asks the view
 * model for results and reveals the recommendation list. An edit either clears the hint and result
 * panes or shows hints. Both callbacks change shared activity and binding state.
 */
package com.drabeza.business.search

import android.text.TextUtils
import android.view.View
import com.drabeza.business.databinding.ActivitySearchBinding
import com.drabeza.business.search.dialog.SearchType
import com.drabeza.business.widget.SearchInputView
import com.drabeza.core.utils.StringUtil

/**
 * 搜索菜单操作回调
 */
class SearchInputMenuAction(
    private val binding: ActivitySearchBinding,
    private val activity: SearchActivity
) : SearchInputView.SearchMenuAction {
    /**
     * 搜索点击结果
     */
    override fun onSearch(sequence: CharSequence?) {
        // A lone "#" is ignored before any state changes, so the previous type and keyword remain.
        if ("#" == sequence.toString()){
            return
        }
        //重新搜索，修改标志
        activity.mSearchType = if (StringUtil.isNumeric(sequence.toString())) SearchType.ID else SearchType.ALL
        activity.mSearchKeyword = sequence.toString()
        //不存在关键字
        if (activity.mSearchKeyword.isEmpty()) return
        activity.showLoading()

        // Offset 0 requests results from the start.
        binding.searchViewModel?.searchBookByKey(activity.mSearchKeyword, activity.mSearchType, offset = 0)

        activity.hideSoftKeyBoard(binding.searchInput)
        //显示推荐区域
        binding.rvRecommend.visibility = View.VISIBLE
    }

    /**
     * 当搜索内容改变时触发该方法
     */
    override fun onTextChanged(sequence: CharSequence?) {
        if (TextUtils.isEmpty(sequence)) {
            // The recommend and hint adapters must exist before text changes, or these calls
            // throw.
            activity.mSearchRecommendAdapter!!.setEmptyResult(false)
            activity.binding.srlRefreshHint.visibility = View.GONE
            activity.mSearchHintAdapter!!.clear()
            activity.binding.srlRefreshResult.visibility = View.GONE
            activity.mSearchResultAdapter?.clear()
            binding.rvRecommend.visibility = View.VISIBLE
        } else {
            binding.rvRecommend.visibility = View.INVISIBLE
            activity.binding.srlRefreshHint.visibility = View.VISIBLE
            // "#" still shows the hint pane but requests no hints.
            if ("#" == sequence.toString()){
                return
            }
            binding.searchViewModel?.getSearchBookHint(sequence.toString())
        }
    }
}
