/*
 * Derives filtered SingleLiveData mediators. buildMediator copies the source's single flag and,
 * for a single source, reads the source's version, so observer gating follows the source's
 * updates.
 */
package app.livedata

import androidx.lifecycle.LiveData

/**
 * Null values are skipped, and the mediator keeps its last non-null value.
 */
fun <T> LiveData<T>.filterNonNull(): SingleLiveData<T> =
    buildMediator(this) { _, mediator, value ->
        value?.let(mediator::setValue)
    }

/**
 * Repeats of the last delivered value are dropped; the first value always passes.
 */
fun <T> LiveData<T>.distinctUntilChanged(): SingleLiveData<T> {
    // A per-mediator flag, so a first value equal to the initial null still passes.
    var delivered = false
    return buildMediator(this) { _, mediator, value ->
        if (!delivered || mediator.value != value) {
            delivered = true
            @Suppress("UNCHECKED_CAST")
            mediator.setValue(value as T)
        }
    }
}

private fun <IN, OUT> buildMediator(
    source: LiveData<IN>,
    block: (source: LiveData<IN>, mediator: SingleLiveData<OUT>, value: IN?) -> Unit
): SingleLiveData<OUT> {
    val mediator = SingleLiveData<OUT>(
        single = (source as? SingleLiveData<*>)?.isSingle() ?: false,
        versionProvider = (source as? SingleLiveData<*>)?.takeIf { it.isSingle() }?.let { { it.getVersion() } }
    )
    mediator.addSource(source) { value -> block(source, mediator, value) }
    return mediator
}
