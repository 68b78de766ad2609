/*
 * A Retrofit converter factory. Each response body must be a JSON object. If it has a code field,
 * the code must equal HttpConfig.CODE_SUCCESS_0 or CODE_SUCCESS_200; otherwise its msg and code
 * are thrown as an INetErrorException. The whole object is then parsed by Gson into the type the
 * call declares. Request bodies are written as JSON with the declared type.
 */
package com.drabeza.net.converter

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.drabeza.net.constants.HttpConfig
import com.drabeza.net.entity.INetErrorException
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 解析 {code, msg, data}：code 不为 0（或 200）时抛出 INetErrorException
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        body.use {
            val json = it.string()
            val model = try {
                // Text that is not JSON, or JSON that is not an object (such as an array), becomes
                // an INetErrorException with HttpConfig.PARSE_ERROR.
                JsonParser.parseString(json).asJsonObject
            } catch (e: Exception) {
                throw INetErrorException(e.message ?: json, HttpConfig.PARSE_ERROR)
            }
            // A missing code counts as CODE_SUCCESS_0, so bodies without a code go straight to
            // parsing.
            val code = model.get("code")?.asInt ?: HttpConfig.CODE_SUCCESS_0
            if (code != HttpConfig.CODE_SUCCESS_0 && code != HttpConfig.CODE_SUCCESS_200) {
                // A missing or JSON-null msg becomes an empty message.
                throw INetErrorException(model.get("msg")?.takeUnless { m -> m.isJsonNull }?.asString ?: "", code)
            }
            try {
                // This parses the whole object, so the declared type must describe the outer
                // object with its code and msg, not just its data.
                gson.fromJson<Any?>(model, TypeToken.get(type).type)
            } catch (e: JsonParseException) {
                // Only JsonParseException is wrapped here; other exceptions from Gson pass through
                // unchanged.
                throw INetErrorException(e.message ?: json, HttpConfig.PARSE_ERROR)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> = Converter<Any?, RequestBody> { value ->
        RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), gson.toJson(value, type))
    }

    companion object {
        @JvmStatic
        fun create(gson: Gson): GsonConverterFactory = GsonConverterFactory(gson)
    }
}
