/*
 * Drives a two-step tagging screen: pick one environment, then up to two activities for it, and
 * submit them as an IpTag. Environments come from fetchTags; if that fails, is empty or runs past
 * two seconds, static resource lists are used. The key field and selectedKeys hold the selection.
 * selectKey and toggleSelection update them and rewrite the flags on the Tag objects held in
 * tagsLive and optionsLive. submitTag reads both and either routes the tag or emits it through
 * resultEvent.
 */
package com.dornevia.android.pa.interactivepersonalization.tagging

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.feedback.FeedbackStorage
import com.dornevia.android.pa.fixme.FixMeManager
import com.dornevia.android.pa.fixme.model.FixMeTag
import com.dornevia.android.pa.iptag.IpTagRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.AndroidResourceProvider
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.pa.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class SslTaggingViewModel(
    private val fixMeInteractor: FixMeManager,
    private val resourceResolver: AndroidResourceProvider,
    private val router: IpTagRouter,
    coroutineProvider: CoroutineScopeOwner,
    private val feedbackStorage: FeedbackStorage,
    private val momentTrackerManager: AppAnalyticsTracker,
    private val finishDirectly: Boolean
) : BaseViewModel(coroutineProvider, fixMeInteractor.sdkInteractor) {

    companion object {
        /**
         * Minimum time the loading state lasts. A 200 ms load waits another 350 ms, while a 700 ms
         * load does not wait.
         */
        private const val LOAD_DELAY_THRESHOLD_MS = 550L
    }

    /**
     * Stays empty when fetching fails, which makes refreshItems update the static action list in
     * place instead of rebuilding options per environment.
     */
    private var tagGroups: List<FixMeTag> = emptyList()

    val buttonStates = MutableLiveData<Pair<Boolean, Boolean>>(Pair(first = false, second = true))
    val saveStates = MutableLiveData<Pair<Boolean, Boolean>>(Pair(first = false, second = false))
    val tagsLive = MutableLiveData<List<Tag>>()
    val optionsLive = MutableLiveData<List<Tag>>()
    val resultEvent = SingleLiveEvent<Bundle>()
    /**
     * Selected activity keys. selectKey clears this set each time, so activities never carry over
     * between environments.
     */
    private val selectedKeys = mutableSetOf<String>()
    var key = ""
        private set

    private fun buildEnvironmentItems(): List<Tag> =
        resourceResolver.getStringArray(R.array.environments_ids_array).map { Tag(it, resolveLabel(it)) }

    private fun buildActionItems(): List<Tag> =
        resourceResolver.getStringArray(R.array.actions_ids_array).map { Tag(it, resolveLabel(it)) }

    private fun resolveLabel(key: String): String = resourceResolver.getTaggedString(key)

    private fun isSelected(key: String): Boolean = selectedKeys.contains(key)

    // At most two options can be selected at the same time
    private fun isItemEnabled(item: Tag): Boolean = (selectedKeys.size < 2 && !item.isSelected) || item.isSelected

    /**
     * Adds the key or removes it. The limit of two is not checked here: isItemEnabled disables
     * unselected options once two are chosen, and the flags of every option are recomputed after
     * each toggle.
     */
    fun toggleSelection(key: String) {
        if (selectedKeys.contains(key)) selectedKeys.remove(key) else selectedKeys.add(key)
        val items = optionsLive.value ?: return
        items.forEach { item ->
            item.isSelected = isSelected(item.key)
            item.isEnabled = isItemEnabled(item)
        }
        // Reassigns the same mutated list so that observers are notified of the changed flags.
        optionsLive.value = items
    }

    private fun refreshItems() {
        // With no environment chosen, the options keep their previous state.
        if (key.isEmpty()) return
        if (tagGroups.isNotEmpty()) {
            // Returns silently if no fetched group matches the chosen environment.
            val group = tagGroups.find { it.environment == key } ?: return
            optionsLive.value = sortItems(group.activities.map { activity ->
                Tag(activity, resolveLabel(activity)).also { item ->
                    item.isSelected = isSelected(item.key)
                    item.isEnabled = isItemEnabled(item)
                }
            })
        } else {
            // Static fallback path: flags are updated in place and optionsLive is not reassigned
            // here.
            optionsLive.value?.forEach { item ->
                item.isSelected = isSelected(item.key)
                item.isEnabled = isItemEnabled(item)
            }
        }
    }

    fun selectKey(key: String) {
        // Acts as a toggle: when an environment is already chosen, any call deselects it, whatever
        // key is passed.
        this.key = if (this.key.isNotEmpty()) "" else key
        selectedKeys.clear()
        saveStates.postValue(Pair(this.key.isNotEmpty(), true))
        buttonStates.postValue(Pair(this.key.isNotEmpty(), this.key.isNotEmpty()))
        val items = tagsLive.value ?: return
        items.forEach { item ->
            val wasSelected = item.isSelected
            item.isSelected = this.key == item.key
            item.isEnabled = this.key.isEmpty() || item.isSelected
            // Marks only the item that has just been deselected, such as the previous environment
            // when the selection is cleared.
            item.isActive = wasSelected && !item.isSelected
        }
        // Runs before tagsLive is reassigned, so the options already match the new key when the
        // environment list is observed.
        refreshItems()
        tagsLive.value = items
    }

    private fun sortItems(items: List<Tag>): List<Tag> = items.sortedWith { one, two -> compareItems(one, two) }

    // "other" always goes last, the rest by name
    private fun compareItems(one: Tag, two: Tag): Int = when {
        // A non-"other" key is compared by sslName, which is case-sensitive.
        one.key == "other" -> 1
        two.key == "other" -> -1
        else -> one.sslName.compareTo(two.sslName)
    }

    private suspend fun loadTagGroups(): List<Tag> = try {
        withContext(coroutineProvider.ioContext) {
            withTimeout(2000) {
                tagGroups = fixMeInteractor.fetchTags()
                // An empty result is turned into an exception so that it takes the same fallback
                // path as a failed fetch or a timeout.
                if (tagGroups.isEmpty()) throw IllegalStateException()
                feedbackStorage.logTags(tagGroups)
                momentTrackerManager.logSoundSenseTagging()
                tagGroups.map { item ->
                    Tag(item.environment, resolveLabel(item.environment))
                }
            }
        }
    } catch (e: Exception) {
        // The timeout also lands here, because TimeoutCancellationException is an Exception. In
        // that case the static actions are posted as options and the static environments are
        // returned.
        feedbackStorage.logTags()
        withContext(coroutineProvider.ioContext) {
            momentTrackerManager.logSoundSenseTagging(e)
            optionsLive.postValue(sortItems(buildActionItems()))
            sortItems(buildEnvironmentItems())
        }
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE. Loading always ends with tagsLive
     * posted, either from fetched or from static data.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun loadTags() {
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            val items = sortItems(loadTagGroups())
            val loadingTime = System.currentTimeMillis() - startTime
            // Wait out the rest of the minimum loading time
            if (loadingTime < LOAD_DELAY_THRESHOLD_MS) {
                delay(LOAD_DELAY_THRESHOLD_MS - loadingTime)
            }
            tagsLive.postValue(items)
        }
    }

    fun submitTag() {
        // Copies the selected keys so that later toggles do not change the submitted tag.
        val tag = IpTag(key, selectedKeys.toMutableList())
        if (finishDirectly) {
            provide().showIpTag(tag)
        } else {
            resultEvent.postValue(bundleOf("ip_tag" to tag))
        }
    }

    override fun provide() = router

    /**
     * A null result and a false first value both finish negatively. Only the null case passes no
     * Intent.
     */
    val resultCallback = ActivityResultCallback<Pair<Boolean, Intent?>?> { result ->
        when {
            result == null -> provide().finishWithNegativeResult(null)
            result.first -> provide().finishWithPositiveResult(result.second)
            else -> provide().finishWithNegativeResult(result.second)
        }
    }

    /**
     * Any program change ends the flow, whichever program was selected before.
     */
    override fun onProgramSelectedChanged(oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram) {
        provide().finishMySound(bundleOf("program_change" to true))
    }
}
