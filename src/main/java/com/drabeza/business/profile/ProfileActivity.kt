/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday and email.
 * initObserve attaches observers to three live data entries in the view model's map, then requests
 * the user info, which fills the form and sets mHeadPath, mGender and mEmailRegister. Clicks come
 * in as resource ids through the view model's click live data and open the avatar dialog, the
 * gender dialog or the birthday picker, or run save. A chosen photo comes back through
 * onActivityResult, is compressed with Luban and uploaded, and its returned path replaces
 * mHeadPath. save sends that path with the form fields, and a successful update closes the screen.
 */
package com.drabeza.business.profile

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.drabeza.business.R
import com.drabeza.business.bean.params.ProfileUpdateParams
import com.drabeza.business.bean.response.FilePath
import com.drabeza.business.databinding.ActivityProfileBinding
import com.drabeza.business.drabeza.INovelBaseActivity
import com.drabeza.core.constant.IntentConstant
import com.drabeza.core.L
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.loadImageHeader
import com.drabeza.core.exts.toastCenter
import com.drabeza.core.pickerview.builder.TimePickerBuilder
import com.drabeza.core.pickerview.utils.MonthNames
import com.drabeza.core.pickerview.view.TimePickerView
import com.drabeza.core.utils.GlideEngine
import com.drabeza.core.utils.SoftHideKeyBoardUtil
import com.drabeza.core.utils.StringUtil
import com.drabeza.core.widget.DialogGenderView
import com.drabeza.core.widget.DialogHeadView
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ProfileActivity : INovelBaseActivity<ActivityProfileBinding>() {

    /**
     * 0 until the user info or the gender dialog sets it; 1 means male and 2 means female, and
     * save sends whatever value it holds.
     */
    private var mGender = 0
    /**
     * Display form "day, month name, year" built by the picker callback; save reads the birthday
     * from tvBirthday, not from this field.
     */
    private var mBirthday: String? = null
    /**
     * Copied from the user info; when true, save skips the email format check.
     */
    private var mEmailRegister = false
    private var pvTime: TimePickerView? = null
    /**
     * Picker selection formatted as yyyy-MM-dd, for example 2000-03-07.
     */
    private var mSelectTime: String? = null
    private var mDialogHeadView: DialogHeadView? = null
    private var mDialogGenderView: DialogGenderView? = null
    private val mProfileViewModel: ProfileViewModel? by viewModels()
    /**
     * Starts empty, is replaced by the avatar from the user info and then by each uploaded image's
     * path, and is sent as the avatar in save.
     */
    private var mHeadPath: String? = ""

    override fun bindViewModel(): BaseViewModel? {
        return mProfileViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_profile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoftHideKeyBoardUtil.assistActivity(this)
    }

    /**
     * The dialogs and the picker must exist before the click observer starts, because selectGender
     * dereferences its dialog with !! and the birthday click calls show on pvTime.
     */
    override fun initView() {
        mDialogHeadView = DialogHeadView(this)
        mDialogGenderView = DialogGenderView(this)
        initBirthday()
        showSoftInput()
        onClick()
    }

    /**
     * 初始化生日选择器
     */
    private fun initBirthday() {
        val startDate = Calendar.getInstance()
        // Kotlin's indexed set maps to Calendar.set(year, month, day), so the earliest selectable
        // date is 1900-01-01.
        startDate[1900, Calendar.JANUARY] = 1
        val endDate = Calendar.getInstance()
        // Sets the end date to its own year, month and day, so the last selectable date is today.
        endDate[endDate[Calendar.YEAR], endDate[Calendar.MONTH]] = endDate[Calendar.DAY_OF_MONTH]
        val selectedDate = Calendar.getInstance()
        // The picker opens on 1995-01-01 until the user picks something else.
        selectedDate[1995, Calendar.JANUARY] = 1
        //时间选择器
        pvTime = TimePickerBuilder(this) { date, v ->
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            mSelectTime = simpleDateFormat.format(date)
            L.d("onTimeSelect::$mSelectTime")
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so March is read as 2 and becomes 3 here.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            val monthDate = MonthNames.getOneMonth(month)
            // For 7 March 2000 this gives "7, " followed by the name for month 3 and ", 2000";
            // this text goes into tvBirthday, which save sends.
            mBirthday = "$day, $monthDate, $year"
            binding.tvBirthday.text = mBirthday
            L.d("onTimeSelect year::$year, month::$month, day::$day")
            L.d("onTimeSelect birthday::$mBirthday")
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(getString(R.string.cancel))
            .setSubmitText(getString(R.string.finished))
            .setSubCalSize(18)
            .setContentTextSize(17)
            .setDividerColor(ContextCompat.getColor(this, R.color.color_FFEDEDED))
            .setTextColorCenter(ContextCompat.getColor(this, R.color.color_FF00000A))
            .setCancelColor(ContextCompat.getColor(this, R.color.color_FF818181))
            .setSubmitColor(ContextCompat.getColor(this, R.color.color_FFD1434C))
            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
            .setBgColor(ContextCompat.getColor(this, R.color.white)) //背景颜色
            .setLineSpacingMultiplier(2.3f)
            .setRangDate(startDate, endDate)
            .setDate(selectedDate)
            .isDialog(true)
            .setLabel("", "", "", "", "", "")
            .isAlphaGradient(true)
            .build()
        // The picker has a dialog only because isDialog(true) was set above; its container is
        // stretched to full width and pinned to the bottom.
        val dialog = pvTime?.dialog
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f) //设置灰度
            }
        }
    }

    /**
     * h5 --> profile，输入框自动弹出输入状态
     */
    private fun showSoftInput() {
        // Defaults to 0 when the extra is missing, so only callers that pass the checked value get
        // the keyboard raised.
        val h5ToProfile = intent.getIntExtra(IntentConstant.H5_TO_PROFILE, 0)
        if (h5ToProfile == IntentConstant.H5_TO_PROFILE_CHECKED) {
            // Focus and the keyboard are requested after a 500 ms delay instead of at once, which
            // gives the layout time to settle.
            binding.etEmail.postDelayed({
                binding.etEmail.requestFocus()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm?.showSoftInput(binding.etEmail, 0)
            }, 500)
        }
    }

    private fun onClick() {
        // Each click is delivered as a view resource id; any id not listed here is ignored.
        mProfileViewModel?.onClickLiveDataListener
            ?.observe(this) { resId: Int? ->
                when (resId) {
                    R.id.iv_back -> finish()
                    R.id.iv_head -> selectAvatar()
                    R.id.tv_gender -> selectGender()
                    R.id.tv_birthday -> pvTime?.show()
                    R.id.tv_save -> save()
                    else -> {}
                }
            }
    }

    /**
     * 选择性别
     */
    private fun selectGender() {
        // Male sets 1 and female sets 2, each with a matching label; cancel keeps the previous
        // value.
        mDialogGenderView!!.setCallBack(object : DialogGenderView.GenderInterface {
            override fun clickMale() {
                mGender = 1
                binding.tvGender.text = getString(R.string.male)
            }

            override fun clickFemale() {
                mGender = 2
                binding.tvGender.text = getString(R.string.female)
            }

            override fun clickCancel() {}
        }).show()
    }

    /*** ---------------update head by select photo album----------- */
    private fun selectAvatar() {
        // The camera and the album both start with TAKE_PHOTO_CODE, so onActivityResult handles
        // both in the same branch.
        mDialogHeadView?.setCallBack(object : DialogHeadView.HeadInterface {
            override fun clickPhotograph() {
                EasyPhotos.createCamera(this@ProfileActivity)
                    .setFileProviderAuthority(packageName + ".fileprovider")
                    .start(TAKE_PHOTO_CODE)
            }

            override fun clickPhotoAlbum() {
                EasyPhotos.createAlbum(
                    this@ProfileActivity,
                    false,
                    GlideEngine.getInstance()
                )
                    .setPuzzleMenu(false)
                    .setCleanMenu(false)
                    .start(TAKE_PHOTO_CODE)
            }

            override fun clickCancel() {}
        })?.show()
    }

    /**
     * The nickname is required, and the email must be valid only when the account is not
     * email-registered; both failures show the same toast. The birthday is sent as the text shown,
     * whether it came from the server or from the picker, and it may be empty.
     */
    private fun save() {
        val name = binding.etNickName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val birthday = binding.tvBirthday.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            toastCenter(getString(R.string.write_your_email_name))
            return
        }
        if (!mEmailRegister && !StringUtil.isEmail(email)) {
            toastCenter(getString(R.string.write_your_email_name))
            return
        }
        val params = ProfileUpdateParams(mHeadPath, name, mGender, birthday, email)
        // The outcome arrives through the profileUpdateData observer in initObserve, which closes
        // the screen on success.
        mProfileViewModel?.profileUpdate(params)
    }

    /**
     * Each block below fetches or creates the live data stored in model.mData under a constant
     * key, so the activity and the view model share one instance whichever side creates it first.
     */
    override fun initObserve() {
        binding.profileViewModel = mProfileViewModel
        // Each live data is looked up in the view model's map and created there on first use
        mProfileViewModel?.let { model ->
            val userInfoLiveData = (if (model.mData[ProfileViewModel.userInfoData] == null) {
                MutableLiveData<IResult<UserInfoModel>>().also {
                    model.mData[ProfileViewModel.userInfoData] = it as MutableLiveData<Any?>
                }
            } else {
                model.mData[ProfileViewModel.userInfoData]!!
            }) as MutableLiveData<IResult<UserInfoModel>>
            userInfoLiveData.observe(this, Observer { result ->
                if (result is IResult.Success<*>) {
                    // Only a Success with non-null data changes the form; other results leave it
                    // as it is.
                    val userInfo = result.data as UserInfoModel?
                    if (userInfo != null) {
                        mHeadPath = userInfo.avatar
                        binding.ivHead.loadImageHeader(this@ProfileActivity, userInfo.avatar)
                        binding.tvId.text = "ID: " + userInfo.userId
                        binding.etNickName.setText(
                            if (TextUtils.isEmpty(userInfo.nickname)) "" else userInfo.nickname
                        )
                        // A gender other than 1 or 2 leaves the label unchanged, but mGender still
                        // copies that value below.
                        if (userInfo.gender == 1) {
                            binding.tvGender.text = getString(R.string.male)
                        } else if (userInfo.gender == 2) {
                            binding.tvGender.text = getString(R.string.female)
                        }
                        mGender = userInfo.gender

                        binding.tvBirthday.text = if (TextUtils.isEmpty(userInfo.birthday)) {
                            ""
                        } else {
                            userInfo.birthday
                        }
                        binding.etEmail.setText(
                            if (TextUtils.isEmpty(userInfo.email)) "" else userInfo.email
                        )
                        mEmailRegister = userInfo.emailRegister
                    }
                }
            })
        }
        // The user info observer is already attached when the request is made.
        mProfileViewModel?.getUserInfo()
        mProfileViewModel?.let { model ->
            val updateImageLiveData = (if (model.mData[ProfileViewModel.updateImageData] == null) {
                MutableLiveData<IResult<FilePath>>().also {
                    model.mData[ProfileViewModel.updateImageData] = it as MutableLiveData<Any?>
                }
            } else {
                model.mData[ProfileViewModel.updateImageData]!!
            }) as MutableLiveData<IResult<FilePath>>
            updateImageLiveData.observe(this, Observer { result ->
                if (result is IResult.Success<*>) {
                    val filePath = result.data as FilePath?
                    if (filePath != null) {
                        // The new path replaces the avatar so that the next save sends the
                        // uploaded image.
                        mHeadPath = filePath.fullPath
                        binding.ivHead.loadImageHeader(this@ProfileActivity, filePath.fullPath)
                    }
                }
            })
        }

        mProfileViewModel?.let { model ->
            val profileUpdateLiveData = (if (model.mData[ProfileViewModel.profileUpdateData] == null) {
                MutableLiveData<IResult<out Any>>().also {
                    model.mData[ProfileViewModel.profileUpdateData] = it as MutableLiveData<Any?>
                }
            } else {
                model.mData[ProfileViewModel.profileUpdateData]!!
            }) as MutableLiveData<IResult<out Any>>
            // Results other than Success leave the activity open, so the user can edit and save
            // again.
            profileUpdateLiveData.observe(this, Observer {
                if (it is IResult.Success<*>) {
                    finish()
                }
            })
        }

    }

    override fun initData() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and other request codes are ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == TAKE_PHOTO_CODE) {
                val resultPhotos =
                    data?.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
                var fullPath: String? = null
                // Only the last photo's path is kept; with three photos the third one is used. The
                // !! throws if the result carries no photo list.
                for (photo in resultPhotos!!) {
                    fullPath = photo.path
                }
                Log.d("Profile onActivity", "fullPath::$fullPath")
                if (fullPath != null) {
                    compress(fullPath)
                }
            }
        }
    }

    private fun compress(path: String) {
        var compressedFile: File? = null
        // Luban writes a compressed copy of the image; the upload starts only from onSuccess, so
        // when onError runs the avatar stays unchanged.
        Luban.with(this)
            .load(path) // 传人要压缩的图片
            .ignoreBy(100) // 设置忽略压缩的阈值
            .filter(ProfileNoGifCompressionPredicate)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    compressedFile = file
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds set, decodeFile only fills the size fields in
                    // options and creates no bitmap.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(compressedFile!!.absolutePath, options)
                    Log.d("Profile compress", "compressedFile::" + compressedFile.toString())
                    compressedFile?.let {
                        // The upload result comes back through the updateImageData observer, which
                        // updates mHeadPath and the avatar view.
                        mProfileViewModel?.updateImage(it)
                    }
                }

                override fun onError(e: Throwable) {
                }
            }).launch()
    }


    override fun onDestroy() {
        super.onDestroy()
        // A dialog is dismissed and its reference cleared only if it is showing at this point.
        if (mDialogHeadView != null && mDialogHeadView!!.isShowing) {
            mDialogHeadView!!.dismiss()
            mDialogHeadView = null
        }
        if (mDialogGenderView != null && mDialogGenderView!!.isShowing) {
            mDialogGenderView!!.dismiss()
            mDialogGenderView = null
        }
    }

    companion object {
        /**
         * Request code shared by the camera and the album, and checked in onActivityResult.
         */
        private const val TAKE_PHOTO_CODE = 101
    }
}
