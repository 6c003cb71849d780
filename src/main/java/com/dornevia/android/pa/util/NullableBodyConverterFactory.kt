/*
 * Retrofit converter factory that wraps the next converter for the same type and turns a body of
 * length zero into null. An unknown length (-1) still goes to the delegate.
 */
package com.dornevia.android.pa.util

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

import java.io.IOException
import java.lang.reflect.Type

class NullableBodyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Skips this factory when searching, so a later registered converter must handle the type.
        val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        return Converter<ResponseBody, Any?> { convertBody(delegate, it) }
    }

    companion object {
        fun create(): Converter.Factory = NullableBodyConverterFactory()

        // An empty body yields null instead of being handed to the delegate converter
        @Throws(IOException::class)
        private fun convertBody(delegate: Converter<ResponseBody, *>, body: ResponseBody): Any? =
            if (body.contentLength() == 0L) null else delegate.convert(body)
    }
}
