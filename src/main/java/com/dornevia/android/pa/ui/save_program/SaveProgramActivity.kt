/*
 * Hosts the save-program flow. It reads the program name, icon, type and target program from its
 * launch intent and passes the type and target to a SaveProgramViewModel. It closes when that view
 * model's page signal fires. ChangeNameFragment shares the view model and reads programName from
 * this activity. Back presses and key events go to the view model first. Only the back press can
 * be stopped there; key events always continue to the default handling.
 */
package com.dornevia.android.pa.ui.save_program

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.dornevia.android.pa.databinding.ActivitySaveProgramBinding
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.util.dismissFragments
import com.dornevia.android.pa.util.addSelfRemovingObserver
import com.dornevia.android.pa.util.hideKeyboardFromWindow
import com.dornevia.android.pa.util.finishWithEmptyResult
import com.dornevia.android.pa.util.observeLiveData
import com.dornevia.android.pa.util.observeSignalOnce
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SaveProgramActivity : BaseDaggerActivity() {

    private lateinit var binding: ActivitySaveProgramBinding

    /**
     * Each delegate reads its extra from the current intent on every access. A missing extra, or
     * one of another type, yields the delegate's default.
     */
    val programName: String by ProgramNameProvider("program_name", "")
    val programIcon: String by ProgramIconProvider("program_icon", "")
    private val targetSaveProgram: HaDeviceProgram? by TargetProgramProvider("target_program", null)
    private val personalProgramType: PersonalProgramType by PersonalProgramTypeProvider("program_type", PersonalProgramType.PP_TYPE_NONE)

    private val viewModel: SaveProgramViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaveProgramBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addSelfRemovingObserver(lifecycle, viewModel, Lifecycle.Event.ON_DESTROY)
        setupToolbar(binding.toolbarView.toolbarView)
        // The type and target are assigned before any observer is attached, so they are set before
        // programLiveData or pageSignal can deliver anything.
        viewModel.run {
            programType = personalProgramType
            targetProgram = targetSaveProgram
            // The empty callback keeps programLiveData observed while the activity is active,
            // without acting on its values.
            observeLiveData(programLiveData, this@SaveProgramActivity) { }
            pageSignal.observeSignalOnce(this@SaveProgramActivity) {
                hideKeyboardFromWindow()
                // The dialogs tagged loseProgress and saveAndExit are dismissed before the
                // activity finishes with an empty result.
                dismissFragments(*arrayOf("loseProgress", "saveAndExit"))
                finishWithEmptyResult()
            }
        }
    }

    /**
     * The keyboard is hidden whether or not the view model handles the back press. If
     * the view model's onBackPressed returns true, the activity stays open.
     */
    override fun onBackPressed() {
        hideKeyboardFromWindow()
        if (!viewModel.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The view model sees every key down, key up and long press, but its result is ignored.
        // The method returns the superclass result.
        viewModel.onKeyDown(keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        viewModel.onKeyUp(keyCode, event)
        return super.onKeyUp(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        viewModel.onKeyLongPress(keyCode, event)
        return super.onKeyLongPress(keyCode, event)
    }

    /**
     * ProgramNameProvider and ProgramIconProvider are identical apart from their names. Both
     * return the String extra stored under key.
     */
    private class ProgramNameProvider(private val key: String, private val defaultValue: String) :
        ReadOnlyProperty<Activity, String> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): String = readStringExtra(thisRef)
        private fun readStringExtra(thisRef: Activity) =
            thisRef.intent.extras?.get(key) as? String ?: defaultValue
    }

    private class ProgramIconProvider(private val key: String, private val defaultValue: String) :
        ReadOnlyProperty<Activity, String> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): String = readStringExtra(thisRef)
        private fun readStringExtra(thisRef: Activity) =
            thisRef.intent.extras?.get(key) as? String ?: defaultValue
    }

    private class PersonalProgramTypeProvider(private val key: String, private val defaultValue: PersonalProgramType) :
        ReadOnlyProperty<Activity, PersonalProgramType> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): PersonalProgramType =
            readPersonalProgramTypeExtra(thisRef)

        /**
         * A value under key that is not a PersonalProgramType falls back to defaultValue, which is
         * PP_TYPE_NONE for this activity.
         */
        private fun readPersonalProgramTypeExtra(thisRef: Activity) =
            thisRef.intent.extras?.get(key) as? PersonalProgramType ?: defaultValue
    }

    private class TargetProgramProvider(private val key: String, private val defaultValue: HaDeviceProgram?) :
        ReadOnlyProperty<Activity, HaDeviceProgram?> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): HaDeviceProgram? {
            // The default is null, so the target stays null unless the intent carries an
            // HaDeviceProgram under target_program.
            return thisRef.intent.extras?.get(key) as? HaDeviceProgram ?: defaultValue
        }
    }
}
