/*
 * Base fragment that inflates a subclass's data-binding layout, runs its setup hooks in a fixed
 * order, and tracks lazy-load visibility for ViewPager and nested fragments. In onCreateView, a
 * fragment that implements StateViewController has its layout placed inside the content container
 * of a full-state layout; any other fragment returns its own layout. Visibility changes from
 * setUserVisibleHint flow through dispatchUserVisibleHint. That method updates
 * currentVisibleState, fires the first-visible, resume and pause hooks, and passes the state to
 * child CoreBaseFragments. A child becomes visible only while its CoreBaseFragment parent is
 * visible.
 */
package com.drabeza.core.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.drabeza.core.AppConfig
import com.drabeza.core.R
import com.drabeza.core.callback.SharedViewModel
import com.drabeza.core.databinding.FragmentFullStateLayoutBinding

abstract class CoreBaseFragment<T : ViewDataBinding> : Fragment() {
    /**
     * The subclass's own layout binding. With StateViewController this is the inner layout, not
     * the view returned from onCreateView.
     */
    lateinit var binding: T
        protected set
    var mSharedViewModel: SharedViewModel? = null
    /**
     * The binding whose root onCreateView returns: either the FragmentFullStateLayoutBinding
     * wrapper or the same object as binding.
     */
    var rootBinding: ViewBinding? = null
    /**
     * Cleared on the first visible dispatch, so onFragmentFirstVisible runs once per fragment
     * instance.
     */
    protected var mIsFirstVisible = true
    protected var isViewCreated = false
    /**
     * The last visibility state dispatched. Child fragments read it through isSupportVisible to
     * decide whether their parent is showing.
     */
    protected var currentVisibleState = false

    private var lazyResume = false
    protected var mActivity: AppCompatActivity? = null

    val lifecycleActivity: AppCompatActivity?
        get() = mActivity

    /**
     * Casts rootBinding to whatever type the caller names.
     */
    fun <ROOT> getRootBinding(): ROOT = rootBinding as ROOT

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getAppViewModelProvider reads mActivity, so it must not run before this point.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mSharedViewModel = getAppViewModelProvider()?.get(SharedViewModel::class.java)
        if (this is StateViewController) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_full_state_layout, container, false) as FragmentFullStateLayoutBinding
            rootBinding = binding
            // The layout is inflated against content for its layout params but not attached, then
            // added explicitly on the next line.
            this.binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), binding.content, false) as T
            binding.content.addView(this.binding.root)
        } else {
            this.binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false) as T
            rootBinding = binding
        }
        binding.lifecycleOwner = this
        return getRootBinding<ViewDataBinding>().root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Args, actions and observers are set up synchronously. initView and initData then run in
        // a coroutine once the lifecycle is at least CREATED.
        initArgs()
        bindAction()
        initObserve()
        lifecycleScope.launchWhenCreated {
            initView()
            initData()
        }
        // setUserVisibleHint ignores calls until this flag is set, so the pending hint is applied
        // on the next line.
        isViewCreated = true
        if (!isHidden && userVisibleHint) dispatchUserVisibleHint(true)
    }

    /**
     * 配合viewpager的fragment懒加载
     * @param isVisibleToUser
     */
    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only transitions are dispatched; for example, true while already visible does nothing.
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true)
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false)
            }
        }
    }

    /**
     * 用于多层级嵌套 viewpager fragment 精准控制内层 fragment 加载逻辑
     * 例如 ： viewpager>>fragmentA>>tablayout>>viewpager>>fragmentB
     * 效果 ： FragmentB只有在 fragmentA加载完成并且是fragmentA正在展示 fragmentB才会触发加载
     * @param visible
     */
    private fun dispatchUserVisibleHint(visible: Boolean) {

        LogUtils.e("" + javaClass.simpleName + "  dispatchUserVisibleHint isParentInvisible() " + isParentInvisible())
        /*当前Fragment是show的，但是父Fragment不可见 所以不进行求求数据操作 等待父Fragment设置可见时候迭代调用在进行请求数据*/

        if (visible && isParentInvisible()) return
        if (currentVisibleState == visible) {
            return
        }
        currentVisibleState = visible
        // On showing, this fragment resumes before its children. On hiding, the children pause
        // before this fragment.
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false
                onFragmentFirstVisible()
            }
            onFragmentResume()
            dispatchChildVisibleState(true)
        } else {
            dispatchChildVisibleState(false)
            onFragmentPause()
        }
    }

    /**
     * 获取父Fragment的可见状态，调用此方法之前应确保childFragment已被add，否则将会获取不到parentFragment。
     */
    open fun isParentInvisible(): Boolean {
        // Parents of any other type count as visible.
        if (parentFragment is CoreBaseFragment<*>) {
            val fragment = parentFragment as CoreBaseFragment<*>?
            return fragment != null && !fragment.isSupportVisible
        }
        return false
    }

    /**
     * 获取可见状态
     */
    private val isSupportVisible: Boolean
        get() = currentVisibleState

    /**
     * 将可见状态分发给可见且未隐藏的子Fragment
     */
    private fun dispatchChildVisibleState(visible: Boolean) {
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                // Only children that are not hidden and whose user-visible hint is true receive
                // the state.
                if (fragment is CoreBaseFragment<*> && !fragment.isHidden && fragment.userVisibleHint) {
                    fragment.dispatchUserVisibleHint(visible)
                }
            }
        }
    }

    protected open fun getAppViewModelProvider(): ViewModelProvider? {
        // Requires the application object to be an AppConfig and mActivity to be set.
        return (mActivity?.applicationContext as AppConfig).getAppViewModelProvider(mActivity!!)
    }


    /**
     * 在给Activity添加fragment的时候可能包含传参，所以需要初始化参数
     */
    open fun initArgs() {}

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化 观察者
     */
    abstract fun initObserve()

    /**
     * 绑定事件
     */
    abstract fun bindAction()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 1.在fragment第一次被激活的时候触发
     */
    open fun onFragmentFirstVisible() {}

    /**
     * 在fragment激活状态下触发
     */
    open fun onFragmentResume() {}

    /**
     * 1.在fragment处于非激活状态
     */
    open fun onFragmentPause() {}

}
