package app.livedata

/**
 * A [SingleLiveData] that delivers to an observer only the values set after it started observing.
 */
open class SingleLiveEvent<T> : SingleLiveData<T>(single = true)
