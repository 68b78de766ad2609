/*
 * Shows the discover feed in a list with pull-to-refresh and a search shortcut. initView builds
 * the adapter, list and refresh listener and takes the loading image's animation; initData then
 * shows that animation and asks the view model for data. initObserve watches the view model's map
 * entry under discoverInit, ending the pull-to-refresh on every result and passing successful data
 * to the adapter. dismissLoading stops and hides the animation.
 */
package com.drabeza.business.discover

import android.graphics.drawable.AnimationDrawable
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.drabeza.business.R
import com.drabeza.business.bean.response.DiscoverModel
import com.drabeza.business.databinding.DiscoverFragmentBinding
import com.drabeza.business.discover.adapter.DiscoverAdapter
import com.drabeza.business.drabeza.fragment.INovelBaseFragment
import com.drabeza.core.exts.navigation
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class DiscoverFragment : INovelBaseFragment<DiscoverFragmentBinding>() {
    private val discoverViewModel: DiscoverViewModel by viewModels()
    var discoverAdapter: DiscoverAdapter? = null

    var mRefreshDrawable: AnimationDrawable? = null

    override fun getLayoutId() = R.layout.discover_fragment

    override fun bindViewModel(): BaseViewModel = discoverViewModel

    override fun initObserve() {
        // Reuse the live data stored under the key, creating it on first access
        val discoverLiveData = (discoverViewModel.mData[DiscoverViewModel.discoverInit]
            ?: MutableLiveData<IResult<DiscoverModel>>().also {
                // The new instance goes into the map, so later lookups under this key get this
                // same object.
                discoverViewModel.mData[DiscoverViewModel.discoverInit] = it as MutableLiveData<Any?>
            }) as MutableLiveData<IResult<DiscoverModel>>

        discoverLiveData.observe(this, Observer {
            // Runs before the type check, so the refresh spinner ends on failures too.
            onDismissRefresh()
            if (it is IResult.Success) {
                // A success carrying null data leaves the list as it was.
                it.data?.let { data ->
                    discoverAdapter?.setDiscoverModel(data)
                    // 每个位置的 holder 按当时的条目建成：换了数据就重新挂上 adapter，旧 holder 不再复用
                    binding.recyclerView.adapter = discoverAdapter
                }
            }
        })
        discoverViewModel.onClickLiveDataListener.observe(this, Observer {
            when(it){
                R.id.iv_search ->{
                    // The navigation result is nullable; if it is null, nothing opens.
                    context.navigation("/app/search")?.navigation(context)
                }
            }

        })
    }

    override fun dismissLoading() {
        super.dismissLoading()
        mRefreshDrawable?.stop()
        binding.ivDiscoverLoading.visibility = View.GONE
    }


    private fun onDismissRefresh() {
        binding.smartRefresh.finishRefresh()
    }

    override fun initView() {
        binding.discoverModel = discoverViewModel
        // The drawable must be an AnimationDrawable, or this cast throws.
        mRefreshDrawable = binding.ivDiscoverLoading.drawable as AnimationDrawable
        discoverAdapter = DiscoverAdapter(requireContext())

        binding.smartRefresh.setOnRefreshListener {
            // Pull-to-refresh sends the same false argument as the first load.
            discoverViewModel.requestDiscover(false)
        }
        binding.recyclerView.adapter = discoverAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun initData() {
        binding.ivDiscoverLoading.visibility = View.VISIBLE
        // Uses the drawable set in initView; if it is still null, the animation is skipped.
        mRefreshDrawable?.start()
        discoverViewModel.requestDiscover(false)
    }

}
