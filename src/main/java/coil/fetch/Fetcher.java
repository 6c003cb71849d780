/*
 * Declares a fetcher contract in which canHandle screens a request and key before fetch loads it.
 */
package coil.fetch;

import coil.bitmap.RequestScope;
import coil.size.Size2;
import data.ImageRequest;
import kotlin.coroutines.Continuation;

public interface Fetcher {
   boolean canHandle(ImageRequest request, String key);

   /**
    * Kotlin suspend shape: returns the FetchResult directly or a suspension marker, then resumes
    * the continuation later.
    */
   Object fetch(RequestScope scope, ImageRequest request, Size2 size, RequestData data, Continuation<? super FetchResult> continuation);
}
