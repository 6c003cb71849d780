/*
 * Supplies the troubleshooting home screen through java.util.function.Supplier. The compact and
 * model-twenty flags are derived once, at construction, from the master device's production model.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import java.util.function.Supplier

class TroubleshootHomeScreenSupplier(private val dorneviaSdkInteractor: DorneviaSdkInteractor,
                                     private val troubleshootSSLSectionFactory: ItemsProvider) : Supplier<FcgScreen> {

    /**
     * A production model of 17 sets the compact flag and 20 sets model twenty. Any other value
     * leaves both flags false.
     */
    private val isCompactModel: Boolean = dorneviaSdkInteractor.masterDevice.productionModel == 17
    private val isModelTwenty: Boolean = dorneviaSdkInteractor.masterDevice.productionModel == 20

    /**
     * A new battery factory is made on every get, so its rechargeable flag is read again on each
     * call.
     */
    override fun get(): FcgScreen {
        return TroubleshootHomeScreen.createScreen(
                isCompactModel, isModelTwenty, troubleshootSSLSectionFactory, BatteryNearlyExhaustedScreenFactory(dorneviaSdkInteractor))
    }
}
