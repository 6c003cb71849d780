package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference

/**
 * A MediatorLiveData that, when single, delivers to an observer only values set after it started observing.
 *
 * @property single        if `true`, observers only receive values set after they started observing
 * @property versionProvider if not `null`, version will be shared between instances
 */
open class SingleLiveData<T>(
        private val single: Boolean = false,
        private val versionProvider: (() -> Int)? = null
) : MediatorLiveData<T>() {

    /**
     * Internal version to differentiate states before and after value change.
     */
    private var version = 0

    /**
     * Maps each caller's observer to the wrapper actually registered, so removeObserver can find
     * the wrapper; weak references keep neither alive.
     */
    private val observers = mutableListOf<Pair<WeakReference<Observer<in T>>, WeakReference<Observer<T>>>>()

    /**
     * Getter for internal version.
     * It is needed to filter trigger values that occurred before observing started.
     *
     * @return version or versionProvider value if it is set
     */
    fun getVersion(): Int {
        // A shared provider overrides the own counter, which setValue still increments.
        return versionProvider?.invoke() ?: version
    }

    fun isSingle() = single

    /**
     * Observe LiveData.
     * Wrap LiveData observer to ensure that single SingleLiveData won't emit triggers that occurred
     * before observing was started.
     *
     * Note that single LiveData without the updated data will not emit on observing.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        //Start version value will be equal to active version value,
        // so observer will trigger only if value was changed
        val startVersion = getVersion()

        // This wrapper will block observer triggers if this instance is single and the value
        // wasn't changed before observing started.
        val liveDataObserver = Observer<T> { value ->
            if (!isSingle() || startVersion < getVersion()) {
                // Example: observing at version 3 blocks the replayed value (3 < 3 is false); the
                // next setValue makes 4, which is delivered.
                observer.onChanged(value)
            }
        }

        observers.add(WeakReference(observer) to WeakReference(liveDataObserver))
        // The base class only sees the wrapper, so removing the caller's observer directly would
        // not detach it.
        super.observe(owner, liveDataObserver)
    }

    /**
     * The same version gate for a forever observer (a map or switchMap of this LiveData adds one),
     * so a single instance replays no earlier value to it either.
     */
    override fun observeForever(observer: Observer<in T>) {
        val startVersion = getVersion()
        val liveDataObserver = Observer<T> { value ->
            if (!isSingle() || startVersion < getVersion()) observer.onChanged(value)
        }
        observers.add(WeakReference(observer) to WeakReference(liveDataObserver))
        super.observeForever(liveDataObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Matches the caller's observer by equality, or the wrapper itself (LiveData's own removals
        // pass the wrapper); if none matches or the wrapper was collected, the given observer is
        // removed as is.
        observers.firstOrNull { it.first.get() == observer || it.second.get() === observer }
                ?.also { observers.remove(it) }
                ?.second
                ?.get()
                .let { liveDataObserver ->
                    @Suppress("UNCHECKED_CAST")
                    super.removeObserver(liveDataObserver ?: observer as Observer<T>)
                }
    }

    /**
     * Increments the version before setting the value.
     */
    override fun setValue(value: T) {
        // Incremented before dispatch so wrappers called from super.setValue see the new version;
        // postValue ends here too, and an equal value still counts.
        version++
        super.setValue(value)
    }
}
