/*
 * Routes URLs coming from web pages or app code to native screens, the external browser, the
 * in-app web view or EventBus events. navigation parses the URL; for the two app schemes,
 * getParamMap flattens the query into a name-to-first-value map, and the last path segment picks
 * the handler. Handlers build ARouter requests from NovelPath routes, post MethodEvent, TitleEvent
 * or DisWebEvent for subscribers, or launch an ACTION_VIEW intent. That intent is launched only
 * after the URL passes URLUtil.isNetworkUrl and some activity resolves it. gotoBrowserPay is a
 * separate entry point that packs user and device data from UserMMKV and LocalKV into the query
 * before opening the browser.
 */
package com.drabeza.core.exts.router

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.URLUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.drabeza.core.getLocalVersionName
import com.drabeza.core.getMetaDataByString
import com.drabeza.core.storage.LocalKV
import com.drabeza.core.storage.UserMMKV
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

object NovelSchemeRouter {

    /**
     * App-scheme URLs are dispatched by their last path segment; any other URL opens in the in-app web view.
     */
    fun navigation(context: Context, url: String?, vararg objects: Any?): Boolean {
        Log.e("nino", "跳转URL:$url")
        // Null or empty input is the only case that returns false; every other URL reports true,
        // even when no handler matches.
        if (TextUtils.isEmpty(url)) {
            return false
        }

        val uri = Uri.parse(url)
        val scheme = uri.scheme

        // Both schemes are treated alike; anything else, including plain http(s) links, goes to
        // the web view route below.
        if ("novelmanga" == scheme || "appinovela" == scheme) {

            val parameterNameSet = uri.queryParameterNames

            val paramMap: HashMap<String, String?> = getParamMap(uri, parameterNameSet)

            val path = uri.lastPathSegment
            if (path != null) {
                when (path) {
                    "invokeMethod" -> invokeMethod(context, paramMap, objects)

                    "goToNative" -> startNative(context, paramMap)

                    "goToBrowser" -> startBrowser(context, paramMap)

                    "openWebView" -> startWebView(context, paramMap)
                }
            }
        } else {
            ARouter.getInstance().build("/main/webView")
                .withString("key_h5_url", url)
                .navigation(context)
        }

        return true

    }

    /**
     * 获取参数列表
     */
    private fun getParamMap(
        uri: Uri,
        parameterNameSet: Set<String>
    ): HashMap<String, String?> {
        // Only the first value of a repeated name is kept, so ?a=1&a=2 yields a=1, and names whose
        // value list is empty are left out.
        val iterator: Iterator<String> = parameterNameSet.iterator()
        val paramMap: HashMap<String, String?> = HashMap<String, String?>()
        while (iterator.hasNext()) {
            val paramKey = iterator.next()
            val params = uri.getQueryParameters(paramKey)

            if (params != null && params.isNotEmpty()) {
                paramMap[paramKey] = params[0]
            }
        }
        return paramMap
    }

    /**
     * 跳转原生应用
     */
    private fun startNative(context: Context, paramMap: HashMap<String, String?>?) {
        try {
            // Any exception in the branches, including a null map here, is swallowed by the catch
            // at the end, so an unroutable request silently does nothing.
            val page = paramMap!!["page"]
            when {
                "discover" == page -> {
                    // Index 1 selects the discover tab of the main screen and index 0 selects
                    // library; the main screen reads these through the "main_page_index" extra.
                    ARouter.getInstance().build(NovelPath.MAIN_PATH).withInt("main_page_index", 1).navigation(context)
                }

                "library" == page -> {
                    ARouter.getInstance().build(NovelPath.MAIN_PATH).withInt("main_page_index", 0).navigation(context)
                }

                "login" == page -> {
                    ARouter.getInstance().build(NovelPath.LOGIN_PATH).withInt("key_type_url", 1).navigation(context)
                }

                "topUp" == page -> {
                    ARouter.getInstance().build(NovelPath.PAY).withString(
                            "from_page", "web").navigation()
                }

                "watchVideo" == page -> {

                }

                "bookInfo" == page -> {
                    val bookId = paramMap["bookId"]
                    // Without a non-empty bookId no navigation happens.
                    if (!TextUtils.isEmpty(bookId)) {
                        ARouter.getInstance().build(NovelPath.BOOK_DETAIL).withString("book_id", bookId).navigation()
                    }
                }

                "readFree" == page -> {

                }

                "setting" == page -> {
                    // Settings are not opened directly; a subscriber receives the event and can
                    // answer through the page's callback name.
                    val event = MethodEvent()
                    event.methodName = "setting"
                    event.callback = paramMap["callback"]
                    EventBus.getDefault().post(event)
                }

                else -> LogUtils.e("没有要跳转的目标页面名称")
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 浏览器打开
     */
    private fun startBrowser(context: Context, paramMap: HashMap<String, String?>) {
        try {
            // Every query parameter except "url" is re-encoded and appended to the target URL.
            val url = paramMap["url"]
            val set = paramMap.keys
            val targetUrl: StringBuilder? = if (url != null) StringBuilder(url) else null
            for (key in set) {
                if ("url" == key) {
                    continue
                }

                val questionMarkIndex = targetUrl!!.indexOf("?")
                if (questionMarkIndex < 0 && targetUrl != null) {
                    targetUrl.append("?")
                }
                if (targetUrl != null) {
                    if (targetUrl.indexOf("=") > 0) {
                        targetUrl.append("&")
                    }
                }
                targetUrl?.append(Uri.encode(key))?.append("=")?.append(Uri.encode(paramMap[key]))

            }

            try {
                // The check runs on the bare "url" parameter, not on the rebuilt string, so a
                // non-http(s) or missing url stops here.
                checkHasTargetUrl(url)
            } catch (e: RuntimeException) {
                LogUtils.e(e.message)
                return
            }

            val intent = generateBrowserIntent(targetUrl.toString())
            var componentName: ComponentName? = null
            if (intent != null) {
                // resolveActivity returns null when no installed app handles the intent, so
                // startActivity is only called when a handler exists.
                componentName = intent.resolveActivity(Utils.getApp().packageManager)
            }

            if (componentName != null) {
                context.startActivity(intent)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 检测要跳转的url
     */
    private fun checkHasTargetUrl(targetUrl: String?) {
        // isNetworkUrl accepts only http and https URLs and rejects null or empty strings, so the
        // thrown message doubles as the log text for callers.
        if (!URLUtil.isNetworkUrl(targetUrl)) {
            throw RuntimeException("跳转页面为空")
        }
    }

    /**
     * 生成浏览器Intent
     */
    private fun generateBrowserIntent(targetUrl: String?): Intent {
        val uri = Uri.parse(targetUrl)
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = uri
        return intent
    }

    private fun setWebTitle(paramMap: Map<String, String?>, objects: Array<out Any?>) {
        val methodParamsStr = paramMap["methodParams"]
        if (!TextUtils.isEmpty(methodParamsStr)) {

            try {
                // A missing "title" key makes getString throw JSONException, which is only
                // printed.
                val jsonObject = JSONObject(methodParamsStr)

                val title = jsonObject.getString("title")

                // The title is posted only when extra objects were passed into navigation.
                if (!objects.isNullOrEmpty()) {
                    val titleEvent = TitleEvent(title)
                    EventBus.getDefault().post(titleEvent)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun invokeMethod(context: Context?, paramMap: HashMap<String, String?>, vararg objects: Any?) {
        // Requests without a non-empty methodName are dropped before reaching the dispatcher
        // overload.
        if (paramMap.containsKey("methodName")) {
            val methodName = paramMap["methodName"]
            if (!TextUtils.isEmpty(methodName)) {
                // The spread operator forwards the extra objects as separate vararg elements
                // rather than as one nested array.
                methodName?.let { invokeMethod(context, it, paramMap, *objects) }
            }
        }
    }

    private fun invokeMethod(context: Context?, methodName: String, paramMap: Map<String, String?>, vararg objects: Any?) {
        if (TextUtils.isEmpty(methodName)) {
            return
        }
        // Each name posts an event carrying only the fields its subscribers need. "tracker_event"
        // passes the whole map, "daysCheckSuccess" and "watchVideo" pass "type", "h5GoLogin"
        // passes "path", and "feedbackPhoto" passes the raw methodParams string. Names not listed
        // are ignored.
        if (TextUtils.equals("tracker_event", methodName)) {
            val methodEvent = MethodEvent()
            methodEvent.methodName = methodName
            methodEvent.setParams(paramMap)
            EventBus.getDefault().post(methodEvent)
        } else if (TextUtils.equals("turnOnNotify", methodName)) {
            val methodEvent = MethodEvent()
            methodEvent.methodName = methodName
            EventBus.getDefault().post(methodEvent)
        } else if (TextUtils.equals("fiveStarReviews", methodName)) {
            EventBus.getDefault().post(MethodEvent().also {
                it.methodName = methodName
            })
        } else if (TextUtils.equals("daysCheckSuccess", methodName)) {
            EventBus.getDefault().post(MethodEvent().also {
                it.methodName = methodName
                it.methodParam = paramMap["type"]
            })
        } else if (TextUtils.equals("setWebTitle", methodName)) {
            setWebTitle(paramMap, objects)
        } else if (TextUtils.equals("dismissWebView", methodName)) {
            // The flag passed here asks subscribers to close the web view.
            EventBus.getDefault().post(DisWebEvent(true))
        } else if (TextUtils.equals("watchVideo", methodName)) {
            val methodEvent = MethodEvent()
            methodEvent.methodName = methodName
            methodEvent.methodParam = paramMap["type"]
            methodEvent.callback = paramMap["callback"]
            EventBus.getDefault().post(methodEvent)
        } else if (TextUtils.equals("h5GoLogin", methodName)) {
            EventBus.getDefault().post(MethodEvent().also {
                it.methodName = methodName
                it.methodParam = paramMap["path"]
            })
        } else if (TextUtils.equals("feedbackPhoto", methodName)) {
            val methodParams = paramMap["methodParams"]
            EventBus.getDefault().post(MethodEvent().also {
                it.methodName = methodName
                it.methodParam = methodParams
                it.callback = paramMap["callback"]
            })
        }
    }

    /**
     * 内置浏览器打开
     */
    private fun startWebView(context: Context, paramMap: HashMap<String, String?>) {
        // Unlike startBrowser, extra query parameters are not forwarded; only the validated url
        // reaches the web view.
        val url = paramMap["url"]
        try {
            checkHasTargetUrl(url)
        } catch (e: RuntimeException) {
            LogUtils.e(e.message)
            return
        }

        ARouter.getInstance().build("/main/webView").withString("key_h5_url", url).navigation(context)

    }


    fun gotoBrowserPay(context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        // If building the JSON fails, targetUrl stays the plain url and is still validated and
        // opened.
        var targetUrl: String? = url
        try {
            val jsonObject: JSONObject = JSONObject()
            jsonObject.put("userId", UserMMKV.getUserId())
            jsonObject.put("userName", UserMMKV.getUserInfo()?.nickname)
            jsonObject.put("device", LocalKV.deviceId)
            jsonObject.put("token", UserMMKV.getUserToken())
            jsonObject.put("x-app-info", "${getLocalVersionName()}/${getMetaDataByString("channel")}/android")


            targetUrl = "$url?p=${Base64.encodeToString(jsonObject.toString().toByteArray(), Base64.NO_WRAP)}"

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            checkHasTargetUrl(targetUrl)
        } catch (e: RuntimeException) {
            LogUtils.e(e.message)
            return
        }

        // The same resolve-then-start guard as startBrowser keeps startActivity from running when
        // no browser can take the intent.
        val intent = generateBrowserIntent(targetUrl)
        var componentName: ComponentName? = null
        if (intent != null) {
            componentName = intent.resolveActivity(Utils.getApp().packageManager)
        }


        if (componentName != null) {
            context.startActivity(intent)
        }
    }

}
