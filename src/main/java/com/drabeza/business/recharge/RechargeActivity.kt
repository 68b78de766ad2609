/*
 * Shows a two-column grid of coin products and an optional promo banner, both loaded through
 * RechargeViewModel, and starts Google Play billing when a product is tapped. The LiveData
 * observers registered in initObserve fill the adapter and the banner, and clicks arrive through
 * the view model's click LiveData. One shared PaymentListener shows a blocking loader while
 * billing is checked, then replaces it with a success dialog. On resume, a GPHelper pay state of
 * -1 opens a feedback dialog whose answers go back through the view model.
 */
package com.drabeza.business.recharge

import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.JsonObject
import com.drabeza.bookread.widget.PayFeedbackDialog
import com.drabeza.bookread.widget.PaySuccessDialog
import com.drabeza.business.R
import com.drabeza.business.bean.response.ProductResponse
import com.drabeza.business.bean.response.SpecialProductBean
import com.drabeza.business.databinding.ActivityRechargeBinding
import com.drabeza.business.h5.H5Activity
import com.drabeza.core.exts.loadRoundImage
import com.drabeza.core.exts.router.NovelSchemeRouter
import com.drabeza.core.exts.toast
import com.drabeza.core.getWEbHost
import com.drabeza.core.utils.NavigationUtils
import com.drabeza.core.widget.GridItemBookDetailDecoration
import com.drabeza.gppay.GPHelper
import com.drabeza.gppay.LoadingDialog
import com.drabeza.gppay.bean.Price
import com.drabeza.mvvm.activity.UIStateActivity
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class RechargeActivity : UIStateActivity<ActivityRechargeBinding>() {

    @JvmField
    var input_page: String? = "no_from"

    private var itemDecoration: GridItemBookDetailDecoration? = null

    private var mRechargeAdapter: RechargeAdapter? = null

    private val mRechargeViewModel: RechargeViewModel by viewModels()

    /**
     * Given to the adapter at construction; later loads replace the adapter's list through
     * setNewInstance rather than changing this one.
     */
    private var mProductData: MutableList<Price> = mutableListOf()

    private var mPaySuccessDialog: PaySuccessDialog? = null

    private var mLoadingDlg: LoadingDialog? = null

    /**
     * Holds the latest special product result; it stays null until that request succeeds with
     * data.
     */
    private var mSpecialProductBean: SpecialProductBean? = null

    /**
     * Handed to every startPayGP call: startCheckBilling raises the blocking loader, and
     * paySuccess closes it before showing the success dialog.
     */
    private var gpPayCallBack: GPHelper.PaymentListener? = object : GPHelper.PaymentListener {
        override fun requestPayOrderId(orderId: String) {

        }

        override fun startCheckBilling() {
            checkBillingDialog()
        }

        override fun paySuccess() {
            dismissLoading()
            showPaySuccess()
        }

        override fun startedGPError(throwable: Throwable) {

        }

    }

    /**
     * The dialog is built once and reused, and show is skipped if it is already visible, so
     * repeated billing checks do not stack dialogs.
     */
    private fun checkBillingDialog() {
        if (mLoadingDlg == null) {
            mLoadingDlg = LoadingDialog(this)
            mLoadingDlg!!.setDialogLayout(R.layout.layout_loading)
            mLoadingDlg!!.setDialogCancelable(false)
            mLoadingDlg!!.setCancelable(false)
            mLoadingDlg!!.setCanceledOnTouchOutside(false)
            mLoadingDlg!!.window!!.setGravity(Gravity.CENTER)
        }
        if (mLoadingDlg != null && !mLoadingDlg!!.isShowing) {
            mLoadingDlg!!.show()
        }
    }

    override fun bindViewModel(): BaseViewModel = mRechargeViewModel

    override fun getLayoutId(): Int = R.layout.activity_recharge

    override fun initView() {
        // Two columns with 13dp spacing; the final flag is passed as false.
        itemDecoration = GridItemBookDetailDecoration(2, ConvertUtils.dp2px(13F), false)
        mRechargeAdapter = RechargeAdapter(mProductData)
        binding.rvRecyclerview.addItemDecoration(itemDecoration!!)
        binding.rvRecyclerview.adapter = mRechargeAdapter

        // The tapped item is cast to Price and paid through Google Play using the shared listener.
        mRechargeAdapter?.setOnItemClickListener { adapter, _, position ->
            GPHelper.startPayGP(this, adapter.data[position] as Price, gpPayCallBack, true)
        }
        mPaySuccessDialog = PaySuccessDialog(this, R.string.you_have_successfully_subscribed_membership)
    }

    override fun initData() {
        // Both requests are independent, and their results arrive only through the LiveData
        // observed in initObserve.
        mRechargeViewModel.getProductList()
        mRechargeViewModel.specialProduct()
    }

    override fun initObserve() {
        binding.rechargeViewModel = mRechargeViewModel
        // Only a Success with data updates the grid; any other result leaves the current list
        // unchanged.
        mRechargeViewModel.getLiveData<IResult<ProductResponse>>(RechargeViewModel.productData).observe(this) {
            when (it) {
                is IResult.Success -> {
                    it.data?.let { it1 ->
                        mRechargeAdapter?.setIsFirstBuy(it1.isFirstBuy)
                        mRechargeAdapter?.setNewInstance(it1.items as MutableList<Price>)
                    }
                }
                else ->{}
            }
        }
        mRechargeViewModel.getLiveData<IResult<Any>>(RechargeViewModel.FEED_BACK_RECHARGE).observe(this){
            toast(R.string.feedback_has_been_submitted)
        }
        mRechargeViewModel.getLiveData<IResult<SpecialProductBean>>(RechargeViewModel.SPECIAL_PRODUCT).observe(this){
            when(it){
                is IResult.Success->{
                    it.data?.let {data->
                        mSpecialProductBean = data
                        // The banner shows only when imgUrl is present; Success with null data, or
                        // a missing imgUrl, or any non-Success result hides it.
                        if (data.imgUrl!= null){
                            binding.ivTopUpEnter.visibility = View.VISIBLE
                            binding.ivTopUpEnter.loadRoundImage(this@RechargeActivity, data.imgUrl, ConvertUtils.dp2px(10F))
                        }else{
                            binding.ivTopUpEnter.visibility = View.GONE
                        }
                    }?:let {
                        binding.ivTopUpEnter.visibility = View.GONE
                    }
                }
                else -> {
                    binding.ivTopUpEnter.visibility = View.GONE
                }
            }
        }
        onClick()
    }

    private fun onClick() {
        mRechargeViewModel.onClickLiveDataListener.observe(this) {
            when (it) {
                R.id.iv_back -> finish()
                R.id.iv_right -> {
                    // Opens the coin purchase history page under the web host, with hideNav=1
                    // added to the URL.
                    val url = getWEbHost() + "#/coinsPurchaseHistory?hideNav=1"
                    NavigationUtils.goH5Activity(this, H5Activity::class.java, url)
                }
                R.id.iv_top_up_enter ->{
                    // A banner tap before the special product has loaded does nothing, and so does
                    // a product whose url is null.
                    if (mSpecialProductBean == null){
                        return@observe
                    }
                    mSpecialProductBean?.url?.let { it1 ->
                        NovelSchemeRouter.gotoBrowserPay(this, it1)
                    }
                }
                else -> {}
            }
        }
    }

    override fun showLoading() {

    }

    /**
     * Closes the billing loader only if it is showing, so calling this when no dialog exists does
     * nothing.
     */
    override fun dismissLoading() {
        if (mLoadingDlg != null && mLoadingDlg!!.isShowing) {
            mLoadingDlg!!.dismiss()
        }
    }

    private fun showPaySuccess() {
        // Any exception thrown while showing the dialog is swallowed, so a failed show does not
        // crash the payment callback.
        try {
            mPaySuccessDialog?.show()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // The state is reset to 0 before the dialog opens, so each -1 produces only one feedback
        // prompt.
        if (GPHelper.mPayState == -1) {
            GPHelper.mPayState = 0
            val dialog = PayFeedbackDialog(this)
            dialog.setMenuAction(object : PayFeedbackDialog.MenuAction {
                override fun onConfirm(type: Int, desc: String) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("type", type)
                    jsonObject.addProperty("desc", desc)
                    mRechargeViewModel.feedBack(jsonObject)
                }

            })
            dialog.show()
        }
    }

    override fun supportInjectARouter(): Boolean = true

    override fun onDestroy() {
        // The GPHelper listener is removed before the base teardown runs.
        GPHelper.removeGPListener()
        super.onDestroy()
    }
}
