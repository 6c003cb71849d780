package com.dornevia.android.pa.util

import android.content.Context
import android.net.Uri
import coil.Coil
import coil.request.ImageRequest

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
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .apply {
                    data(resource)
                }
                .build()

            // The request is only enqueued. This method does not wait for the image to load.
            imageLoader.enqueue(request)
        }
    }

}
