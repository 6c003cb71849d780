package com.dornevia.android.pa.util

import android.content.Context
import android.net.Uri
import coil.request.h_2

/**
 * ResourceOpener is an open class that implements the [SuspendConsumer] interface. It enqueues an
 * image request for the resource specified by a URI so that its content is preloaded; any failure
 * is ignored.
 */
open class ResourceOpener(
    private val context: Context
) : SuspendConsumer<String> {

    override suspend fun emit(resourceUri: String) {
        // The result of runCatching is discarded, so any failure (bad URI, loader or request
        // error) is silently dropped and nothing is reported to the caller.
        runCatching {
            val resource = Uri.parse(resourceUri).normalizeUri()
            val imageLoader = b.a.a(context)
            val request = h_2.a(context)
                .apply {
                    a(resource)
                }
                .a()

            // The request is only enqueued. This method does not wait for the image to load.
            imageLoader.a(request)
        }
    }

}
