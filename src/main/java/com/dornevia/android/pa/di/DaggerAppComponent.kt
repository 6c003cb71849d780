/*
 * Builds the app's object graph by hand from two seeds, the DorneviaApp and the SDK's
 * ApplicationComponent, and the Builder requires both before construction. Properties initialise
 * top to bottom: SDK-backed providers, app-wide singletons wrapped in DoubleCheck, the consent,
 * network and upload chain, and the home and firmware pieces. After those come class-keyed maps of
 * view-model providers, worker factories and Android injector factories. A provider without
 * DoubleCheck builds a new object on every get. inject(DorneviaApp) hands the app a
 * DispatchingAndroidInjector over the injector map, and the listed activities, fragments, services
 * and receivers are injected through it later.
 */
package com.dornevia.android.pa.di

import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.ListenableWorker
import com.dornevia.android.pa.ActivityTracker
import com.dornevia.android.pa.analytics.ProgramEventFactory
import com.dornevia.android.pa.consent.api.client.AuthRoutingInterceptor
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.consent.manager.ConsentValidator
import com.dornevia.android.pa.di.factory2.DatabaseModule
import com.dornevia.android.pa.di.factory2.SupportModule
import com.dornevia.android.pa.di.factory2.UiModule
import com.dornevia.android.pa.event.model.ProgramEventFactory as PersonalEventFactory
import com.dornevia.android.pa.events.DataSharingTask
import com.dornevia.android.pa.events.EventParser
import com.dornevia.android.pa.events.TrackingUploader
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.router.inapppairing.InAppPairingRouterImpl
import com.dornevia.android.pa.ui.home.HomeFeaturesViewModel
import com.dornevia.android.pa.ui.inapppairing.BinauralDevicePairer
import com.dornevia.android.pa.ui.inapppairing.InAppPairingViewModel
import com.dornevia.android.pa.ui.more.MoreViewModel
import com.dornevia.android.pa.util.locale.LocaleTagFunction
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDaoProvider
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.di.factory.ChildWorkerFactory
import com.dornevia.android.pa.di.factory.WorkerInjectionFactory
import com.dornevia.android.pa.di.factory2.AnalyticsTrackerFactory
import com.dornevia.android.pa.di.factory2.ActivityTrackerFactory
import com.dornevia.android.pa.di.factory2.AppModule
import com.dornevia.android.pa.di.factory2.FeatureFlags
import com.dornevia.android.pa.di.factory2.TrackingModule
import com.dornevia.android.pa.fixme.FixMeMockDataSupplier
import com.dornevia.android.pa.observable.ConnectionStateInteractorFactory
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.DorneviaSdkInteractorFactory
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.preferences.ConsentSettingsFactory
import com.dornevia.android.pa.preferences.DemoMapCache
import com.dornevia.android.pa.preferences.PreferencesStoreFactory
import com.dornevia.android.pa.program2.ProgramResourceFactory
import com.dornevia.android.pa.program2.ResourceCacheProvider
import com.dornevia.android.pa.router.connection.ConnectionRouterImpl
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.router.home.HomeRouterImpl
import com.dornevia.android.pa.router.splash.SplashRouterImpl
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.LocalStorageAnalyticsTrackerFactory
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.base.BaseDaggerActivityInjector
import com.dornevia.android.pa.ui.base.BaseFragment
import com.dornevia.android.pa.ui.base.BaseFragmentInjector
import com.dornevia.android.pa.ui.base.BluetoothEnableContract
import com.dornevia.android.pa.ui.base.DemoModeViewModel
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.ui.connection.ConnectionFragment
import com.dornevia.android.pa.ui.connection.ConnectionViewModel
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.home.HomePromptsViewModelFactory
import com.dornevia.android.pa.ui.home.ConnectionStatusViewModel
import com.dornevia.android.pa.ui.home.ConnectionStatusViewModelFactory
import com.dornevia.android.pa.ui.home.HomeCommandFactory
import com.dornevia.android.pa.ui.home.HomeEventViewModel
import com.dornevia.android.pa.ui.home.HomeFragment
import com.dornevia.android.pa.ui.home.ConnectionStatusDialogFragment
import com.dornevia.android.pa.ui.home.HomeFragmentInjector
import com.dornevia.android.pa.ui.home.HomeProgramsViewModel
import com.dornevia.android.pa.ui.home.HomeProgramsViewModelFactory
import com.dornevia.android.pa.ui.home.HomeViewModel
import com.dornevia.android.pa.ui.home.HomePromptsViewModel
import com.dornevia.android.pa.ui.home.HomeViewModelFactory
import com.dornevia.android.pa.ui.home.ConnectionStatusDialogFragmentInjector
import com.dornevia.android.pa.ui.home.ModelListTransformer
import com.dornevia.android.pa.ui.home.PickImageWithViewSizeContract
import com.dornevia.android.pa.ui.home.SaveProgramContract
import com.dornevia.android.pa.controls.map.BaseMapFragmentInjector
import com.dornevia.android.pa.controls.map.FindMyHaMapFragment
import com.dornevia.android.pa.controls.map.FindMyHaMapFragmentInjector
import com.dornevia.android.pa.controls.map.GeoFenceMap
import com.dornevia.android.pa.controls.programselector.ProgramListAdapter
import com.dornevia.android.pa.events.FeatureFactory
import com.dornevia.android.pa.selection.ProgramSelectionTracker
import com.dornevia.android.pa.util.ResourceOpener
import com.dornevia.android.pa.util.SuspendConsumer
import com.dornevia.android.sdk.ble.providers.ModelProvider
import com.dornevia.android.pa.ui.home.PairingSuccessContract
import com.dornevia.android.pa.ui.home.StartDemoModeContract
import com.dornevia.android.pa.ui.splash.SplashActivity
import com.dornevia.android.pa.ui.splash.SplashFragment
import com.dornevia.android.pa.ui.splash.SplashViewModel
import com.dornevia.android.pa.ui.termsofuse.TermsOfUseFragment
import com.dornevia.android.pa.ui.termsofuse.TermsOfUseViewModel
import com.dornevia.android.pa.util.AndroidResourceProvider
import com.dornevia.android.pa.util.ConnectionResolver
import com.dornevia.android.pa.util.ConnectionStatusHandler
import com.dornevia.android.pa.util.CoroutineProviderImpl
import com.dornevia.android.pa.util.components.FileLogTreeFactory
import com.dornevia.android.pa.devtools.DevActionReceiver
import com.dornevia.android.pa.util.LocaleChangeHandler
import com.dornevia.android.pa.util.LocationPermissionHelper
import com.dornevia.android.pa.util.NightModeThemeUpdater
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.ui.inapppairing.pairingstore.PairingRepository
import com.dornevia.android.pa.ui.inapppairing.pairingstore.PairingRepositoryImpl
import com.dornevia.android.sdk.connection.ConnectionEventMapper
import com.dornevia.android.sdk.connection.ConnectionFlowStateMapper
import com.dornevia.android.sdk.connection.ConnectionStateMapper
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.di.component.ApplicationComponent
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider
import com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool
import com.dornevia.android.pa.consent3.SurveyRepositoryImpl
import com.dornevia.android.pa.consent3.SurveyRequestProvider
import com.dornevia.android.pa.consent3.SurveyIntervalManager
import com.dornevia.android.pa.dashboard.status.StatusIconProvider
import com.dornevia.android.pa.di.factory2.ProvidersModule
import com.dornevia.android.pa.observable.FirmwareUpdateInteractorFactory
import com.dornevia.android.pa.pafirmwareupdate.FirmwareStatusDebugInfo
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateActivity
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateFlowFactory
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateFragment
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateGooglePlayFragment
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateInfoFragment
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateViewModel
import com.dornevia.android.pa.pafirmwareupdate.SomethingWentWrongFragment
import com.dornevia.android.pa.router.consent.ConsentActivityContract
import com.dornevia.android.pa.router.firmware_update.FirmwareUpdaterRouterImpl
import com.dornevia.android.pa.ui.fcg.FcgFragmentInjector
import com.dornevia.android.pa.ui.fcg.FcgViewModel
import com.dornevia.android.pa.ui.fcg.MyGuideFragment
import com.dornevia.android.pa.ui.fcg.adapter.ArticleAdapter
import com.dornevia.android.pa.ui.fcg.di.FcgSectionsFactory
import com.dornevia.android.pa.ui.fcg.router.FcgRouterImpl
import com.dornevia.android.pa.ui.home.AcceptAllModelPredicate
import com.dornevia.android.pa.ui.home.BatteryViewModel
import com.dornevia.android.pa.ui.home.FlagStateFactory
import com.dornevia.android.pa.ui.home.HomeConsentViewModel
import com.dornevia.android.pa.ui.home.HomeInAppFeedbackViewModel
import com.dornevia.android.pa.ui.home.HelpOverlayViewModel
import com.dornevia.android.pa.ui.home.ProgramFilterProvider
import com.dornevia.android.pa.ui.home.ProgramListRepository
import com.dornevia.android.pa.ui.home.StreamingViewModel
import com.dornevia.android.pa.ui.home.TvHomeViewModel
import com.dornevia.android.pa.ui.more.MoreAdapter
import com.dornevia.android.pa.ui.more.MoreFragment
import com.dornevia.android.pa.ui.more.MoreFragmentInjector
import com.dornevia.android.pa.ui.ssl.SslActivityResultContract
import com.dornevia.android.pa.ui.ssl.SslFragment
import com.dornevia.android.pa.ui.ssl.SslHomeViewModel
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.gain.DeviceProtocolFactory
import com.dornevia.android.pa.router.consent.ConsentRouterImpl
import com.dornevia.android.pa.ui.connectionguide.ConnectionGuideFragment
import com.dornevia.android.pa.ui.connectionguide.ConnectionGuideViewModel
import com.dornevia.android.pa.ui.consent.ConsentActivity
import com.dornevia.android.pa.ui.consent.ConsentViewModel
import com.dornevia.android.pa.ui.consent.fragments.HcpConsentFragment
import com.dornevia.android.pa.ui.consent.fragments.NewDataPolicyFragment
import com.dornevia.android.pa.ui.consent.fragments.ReviewConsentFragment
import com.dornevia.android.pa.ui.consent.fragments.ShareDataFragment
import com.dornevia.android.pa.ui.inapppairing.AskForPermissionsFragment
import com.dornevia.android.pa.ui.inapppairing.ChooseHATypeFragment
import com.dornevia.android.pa.ui.inapppairing.InAppPairingActivity
import com.dornevia.android.pa.ui.inapppairing.InAppPairingConnectionViewModel
import com.dornevia.android.pa.ui.inapppairing.InAppPairingDialogFragment
import com.dornevia.android.pa.ui.inapppairing.PairingFragment
import com.dornevia.android.pa.ui.inapppairing.PairingFragmentInjector
import com.dornevia.android.pa.ui.inapppairing.adapter.LoadingPositionAdapter
import com.dornevia.android.pa.ui.inapppairing.adapter.PairedSideAdapter
import com.dornevia.android.pa.ui.inapppairing.TurnHaOffOnFragment
import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingActivity
import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingViewModel
import com.dornevia.android.pa.ui.locationprimer.LocationPrimerFragment
import com.dornevia.android.pa.ui.locationprimer.LocationViewModel
import com.dornevia.android.pa.ui.soundmenu.SoundMenuActivity
import com.dornevia.android.pa.ui.soundmenu.SoundMenuViewModel
import com.dornevia.android.pa.consent.worker.ConsentStatusWorker
import com.dornevia.android.pa.consent.worker.ConsentStatusWorkerFactory_Factory
import com.dornevia.android.pa.ui.fcg.notifications.ReminderWorker
import com.dornevia.android.pa.ui.fcg.notifications.ReminderWorkerFactoryProvider
import com.dornevia.android.pa.devcommand.DemoCommandFactory
import com.dornevia.android.pa.location.ConnectionStatesMapperInjector
import com.dornevia.android.pa.location.GeofenceIntentService
import com.dornevia.android.pa.location.GeofenceIntentServiceInjector
import com.dornevia.android.pa.location.LocationEventHandler
import com.dornevia.android.pa.location.LocationService
import com.dornevia.android.pa.location.LocationServiceInjector
import com.dornevia.android.pa.ui.connectionguide.HaOffOnHelpDialog
import com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiFragment
import com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModel
import com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiViewModelFactory
import com.dornevia.android.pa.ui.devoptions.DevOptionsFragment
import com.dornevia.android.pa.ui.devoptions.DevOptionsViewModel
import com.dornevia.android.pa.ui.devoptions.DevOptionsViewModelFactory
import com.dornevia.android.pa.ui.findmyha.FindMyHAActionReceiver
import com.dornevia.android.pa.ui.findmyha.FindMyHAActionReceiverInjector
import com.dornevia.android.pa.layoutengine.FcgItemListRenderer
import com.dornevia.android.pa.layoutengine.TroubleshootingViewModel
import com.dornevia.android.pa.layoutengine.TroubleshootingViewModelFactory
import com.dornevia.android.pa.ui.fcg.courses.ArticleFragment
import com.dornevia.android.pa.ui.fcg.courses.ArticleFragmentInjector
import com.dornevia.android.pa.ui.fcg.courses.FcgScreenAdapterFactory
import com.dornevia.android.pa.ui.fcg.courses.FcgScreenAdapterInjector
import com.dornevia.android.pa.ui.fcg.courses.CoursesMainFragment
import com.dornevia.android.pa.ui.fcg.courses.CoursesMainFragmentInjector
import com.dornevia.android.pa.ui.fcg.courses.CoursesViewModel
import com.dornevia.android.pa.ui.fcg.courses.CoursesViewModelFactory
import com.dornevia.android.pa.ui.fcg.courses.catalog.DailyUseCourses
import com.dornevia.android.pa.ui.fcg.courses.catalog.FcgCourseProvider
import com.dornevia.android.pa.ui.fcg.courses.catalog.HearingLossCourses
import com.dornevia.android.pa.ui.fcg.courses.catalog.SoundHearingCourses
import com.dornevia.android.pa.ui.fcg.courses.courses.details.CourseDetailsAdapter
import com.dornevia.android.pa.ui.fcg.courses.courses.details.CourseDetailsFragment
import com.dornevia.android.pa.ui.fcg.courses.courses.details.CourseDetailsFragmentInjector
import com.dornevia.android.pa.ui.fcg.di.FcgAdapterFactory
import com.dornevia.android.pa.ui.fcg.notifications.NotificationsFragment
import com.dornevia.android.pa.ui.fcg.notifications.NotificationsFragmentInjector
import com.dornevia.android.pa.ui.fcg.notifications.NotificationsViewModel
import com.dornevia.android.pa.ui.fcg.notifications.NotificationsViewModelProvider
import com.dornevia.android.pa.ui.fcg.troubleshoot.TroubleshootingFragmentInjector
import com.dornevia.android.pa.ui.fcg.troubleshoot.TroubleshootingFragment
import com.dornevia.android.pa.ui.fcg.videosandinstructions.VideosAndInstructionFragment
import com.dornevia.android.pa.ui.fcg.videosandinstructions.VideosAndInstructionFragmentInjector
import com.dornevia.android.pa.ui.fcg.videosandinstructions.VideosAndInstructionViewModel
import com.dornevia.android.pa.ui.fcg.videosandinstructions.VideosAndInstructionViewModelFactory
import com.dornevia.android.pa.fixme.SystemTimerFactory
import com.dornevia.android.pa.location.LocationHelperFactory
import com.dornevia.android.pa.router.fixme.FixMeRouterImpl_Factory
import com.dornevia.android.pa.router.save_program.SaveProgramRouterImpl_Factory
import com.dornevia.android.pa.ui.addlocation.AddLocationFragment
import com.dornevia.android.pa.ui.addlocation.AddLocationViewModel
import com.dornevia.android.pa.ui.addlocation.AddLocationViewModelFactory
import com.dornevia.android.pa.ui.fixme.FixMeCreatingFragment
import com.dornevia.android.pa.ui.fixme.FixMeDataFactory
import com.dornevia.android.pa.ui.fixme.FixMeRecommendationsFragment
import com.dornevia.android.pa.ui.fixme.FixMeRecommendationsFragmentInjector
import com.dornevia.android.pa.ui.fixme.FixMeRecommendationsPresenterFactory
import com.dornevia.android.pa.ui.fixme.FixMeViewModel
import com.dornevia.android.pa.ui.fixme.FixMeViewModelFactory
import com.dornevia.android.pa.ui.fixme.recommendation.RecommendationAdapter
import com.dornevia.android.pa.ui.save_program.ChangeNameFragment
import com.dornevia.android.pa.ui.save_program.SaveProgramActivity
import com.dornevia.android.pa.ui.save_program.SaveProgramViewModel
import com.dornevia.android.pa.ui.save_program.SaveProgramViewModelFactory
import com.dornevia.android.pa.ui.save_program.change_icon.ChangeIconFragment
import com.dornevia.android.pa.ui.ssl.SslActivity
import com.dornevia.android.pa.ui.ssl.SslLearnMoreDialog
import com.dornevia.android.pa.util.ActiveStreamMonitor
import com.dornevia.android.pa.util.VolumeKeySuppressor
import com.dornevia.android.pa.di.factory2.ResourceMapModule
import com.dornevia.android.pa.di.factory2.VideoGuideMapFactory
import com.dornevia.android.pa.ui.about.AboutFragment
import com.dornevia.android.pa.ui.about.AboutViewModel
import com.dornevia.android.pa.ui.about.AboutViewModelFactory
import com.dornevia.android.pa.ui.appearance.AppearanceFragment
import com.dornevia.android.pa.ui.appearance.AppearanceFragmentInjector
import com.dornevia.android.pa.ui.appearance.AppearanceViewModel
import com.dornevia.android.pa.ui.appearance.AppearanceViewModelFactory
import com.dornevia.android.pa.ui.appearance.adapter.AppearanceAdapter
import com.dornevia.android.pa.ui.consent.mydata.MyDataFragment
import com.dornevia.android.pa.ui.consent.mydata.MyDataViewModel
import com.dornevia.android.pa.ui.consent.mydata.MyDataViewModelFactory
import com.dornevia.android.pa.ui.faq.FaqFragment
import com.dornevia.android.pa.ui.faq.FaqFragmentInjector
import com.dornevia.android.pa.ui.faq.FaqItemsFactoryProvider
import com.dornevia.android.pa.ui.faq.FaqItemsModule
import com.dornevia.android.pa.ui.faq.FaqListBuilder
import com.dornevia.android.pa.ui.faq.FaqListModule
import com.dornevia.android.pa.ui.faq.FaqViewModel
import com.dornevia.android.pa.ui.faq.FaqViewModelFactory
import com.dornevia.android.pa.ui.findmyha.FindHaOnMapFragment
import com.dornevia.android.pa.ui.findmyha.FindHaOnMapFragmentInjector
import com.dornevia.android.pa.ui.findmyha.FindMyHaFragment
import com.dornevia.android.pa.ui.findmyha.FindMyHaViewModel
import com.dornevia.android.pa.ui.findmyha.FindMyHaViewModelFactory
import com.dornevia.android.pa.ui.findmyha.SearchHaFragment
import com.dornevia.android.pa.ui.videoguide.VideoGuideFragment
import com.dornevia.android.pa.ui.videoguide.VideoGuidesViewModel
import com.dornevia.android.pa.ui.videoguide.VideoPreviewFragment
import com.dornevia.android.pa.fixme.FixMeManagerFactory
import com.dornevia.android.pa.interactivepersonalization.ipchild.IpChildFragment
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsActivity
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsActivityMembersInjector
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpEngineSupplierFactory
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModel
import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsViewModelFactory
import com.dornevia.android.pa.interactivepersonalization.progress.IpProgressFragment
import com.dornevia.android.pa.interactivepersonalization.progress.ProgressThresholdsFactory
import com.dornevia.android.pa.interactivepersonalization.progress.IpProgressViewModel
import com.dornevia.android.pa.interactivepersonalization.progress.IpProgressViewModelFactory
import com.dornevia.android.pa.interactivepersonalization.tagging.SslTaggingFragment
import com.dornevia.android.pa.interactivepersonalization.tagging.SslTaggingFragmentMembersInjector
import com.dornevia.android.pa.interactivepersonalization.tagging.SslTaggingViewModel
import com.dornevia.android.pa.interactivepersonalization.tagging.SslTaggingViewModelFactory
import com.dornevia.android.pa.iptag.IpTagFactory
import com.dornevia.android.pa.iptag.IpTagScreenFactory
import com.dornevia.android.pa.ui.fixme.SaveProgramContract as FixMeSaveProgramContract
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusFragment
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusFragmentInjector
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusViewModel
import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusViewModel_Factory
import com.dornevia.android.pa.ui.equalizer.EqualizerFragment
import com.dornevia.android.pa.ui.equalizer.EqualizerViewModel
import com.dornevia.android.pa.ui.equalizer.EqualizerViewModelFactory
import com.dornevia.android.pa.ui.rightleftvolume.RightLeftVolumeFragment
import com.dornevia.android.pa.ui.rightleftvolume.RightLeftVolumeViewModel
import com.dornevia.android.pa.ui.rightleftvolume.RightLeftVolumeViewModelFactory
import com.dornevia.android.pa.ui.soundmixer.SoundMixerFragment
import com.dornevia.android.pa.ui.soundmixer.SoundMixerViewModel
import com.dornevia.android.pa.ui.tvvolume.TvVolumeFragment
import com.dornevia.android.pa.ui.tvvolume.TvVolumeViewModel
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.DaggerFragment_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The app graph, written the way Dagger generates it: the SDK's ApplicationComponent and the app
 * are its seeds, the modules' bindings go through the existing factories, the one-per-app objects
 * are held in DoubleCheck providers, and a DispatchingAndroidInjector injects each Android class
 * it has an injector for.
 */
class DaggerAppComponent private constructor(
    private val app: DorneviaApp,
    private val sdk: ApplicationComponent
) : AppComponent {

    /**
     * Module objects live as long as the component. Bindings either call their provide methods
     * directly or hand the module to a factory, as ActivityTrackerFactory and
     * AnalyticsTrackerFactory do with appModule and trackingModule.
     */
    private val appModule = AppModule()
    private val trackingModule = TrackingModule()
    /**
     * featureFlags is asked again on each use, so a flag read inside a provider takes the resource
     * value current when that provider runs.
     */
    private val featureFlags = FeatureFlags()
    /**
     * Used only by viewModelFactoryProvider, to wrap the view-model map.
     */
    private val viewModelFactoriesModule = ActivityViewModelFactoriesModule()

    // region seeds and SDK bindings
    private val contextProvider = Provider { sdk.context }
    /**
     * Like contextProvider, these read the SDK component on every get and cache nothing of their
     * own.
     */
    private val dorneviaSdkProvider = Provider { sdk.sdk }
    private val sharedPreferencesProviderProvider = Provider { sdk.dataStore }
    /**
     * DoubleCheck memoizes: the first get, on any thread, builds the DAO provider once, and every
     * later get returns that same object. The two program-preference databases are handed over as
     * providers rather than read from the SDK here.
     */
    private val programPreferencesDaoProviderProvider: Provider<ProgramPreferencesDaoProvider> =
        DoubleCheck.provider(Provider {
            ProgramPreferencesDaoProvider(
                sdk.sdk,
                Provider { sdk.programPreferencesDatabase },
                Provider { sdk.secondaryProgramPreferencesDatabase }
            )
        })
    // endregion

    // region one per app
    private val activityTrackerProvider: Provider<ActivityTracker> =
        DoubleCheck.provider(ActivityTrackerFactory.create(appModule))
    /**
     * Two sources feed the single AppPreferences: the SDK data store and the context's default
     * SharedPreferences from PreferenceManager. Both are passed as providers, and DoubleCheck
     * keeps the resulting store single for the component.
     */
    private val appPreferencesProvider: Provider<AppPreferences> = DoubleCheck.provider(
        PreferencesStoreFactory.create(
            sharedPreferencesProviderProvider,
            Provider { PreferenceManager.getDefaultSharedPreferences(sdk.context) }
        )
    )
    /**
     * ConsentSettingsFactory supplies the provider, and DoubleCheck keeps one instance for the
     * component.
     */
    private val consentSettingsProvider: Provider<ConsentSettings> =
        DoubleCheck.provider(ConsentSettingsFactory.getInstance())
    /**
     * The single CoroutineScopeOwner handed to the many consumers below. The only other
     * CoroutineProviderImpl is the one made for DevActionReceiver in inject(DorneviaApp).
     */
    private val coroutineScopeOwnerProvider: Provider<CoroutineScopeOwner> =
        DoubleCheck.provider(Provider { CoroutineProviderImpl() })
    /**
     * Single ResourceResolver over the SDK context. Several bindings below build their own
     * AndroidResourceProvider instead, so those objects are not this instance.
     */
    private val resourceResolverProvider: Provider<ResourceResolver> =
        DoubleCheck.provider(Provider { AndroidResourceProvider(sdk.context) })
    /**
     * One connection-state interactor, created from the SDK provider on the first get. It is
     * shared by the connection resolver and by the connection, pairing, success-pairing, location
     * and demo-mode view models.
     */
    private val simpleConnectionStateInteractorProvider: Provider<SimpleConnectionStateInteractor> =
        DoubleCheck.provider(ConnectionStateInteractorFactory.create(dorneviaSdkProvider))
    /**
     * Unscoped: each get builds a new ConnectionEventMapper over two new mappers from the context,
     * so LocationViewModel and each injected LocationService get their own.
     */
    private val connectionEventMapperProvider = Provider {
        ConnectionEventMapper(ConnectionStateMapper(sdk.context), ConnectionFlowStateMapper(sdk.context))
    }
    // Unscoped: each one reads the device service that is active when it is made (demo or mission).
    private val dorneviaSdkInteractorProvider: Provider<DorneviaSdkInteractor> =
        DorneviaSdkInteractorFactory.create(dorneviaSdkProvider, coroutineScopeOwnerProvider, connectionEventMapperProvider)
    /**
     * One PairingRepositoryImpl over the SDK's pairing database, shared by the connection
     * resolver, the in-app pairing view model and the connection status view model.
     */
    private val pairingRepositoryProvider: Provider<PairingRepository> =
        DoubleCheck.provider(Provider { PairingRepositoryImpl(sdk.pairingDatabase, sdk.sdk) })
    /**
     * Built on the first get from three singletons, so every holder of the resolver sees the same
     * connection-state interactor, pairing repository and scope. For example, ConnectionViewModel,
     * InAppPairingConnectionViewModel and DemoModeViewModel all receive the identical
     * ConnectionStatusHandler.
     */
    private val connectionResolverProvider: Provider<ConnectionResolver> = DoubleCheck.provider(Provider {
        ConnectionStatusHandler(
            simpleConnectionStateInteractorProvider.get(),
            pairingRepositoryProvider.get(),
            coroutineScopeOwnerProvider.get()
        )
    })
    /**
     * One DemoMapCache over the demo-mode specification, read from the SDK when the cache is first
     * built.
     */
    private val demoMapCacheProvider: Provider<DemoMapCache> =
        DoubleCheck.provider(Provider { DemoMapCache(sdk.demoModeSpecification) })
    /**
     * One ResourceCacheProvider over the SDK, shared by the program resource factory and several
     * view models.
     */
    private val resourceCacheProviderProvider: Provider<ResourceCacheProvider> =
        DoubleCheck.provider(Provider { ResourceCacheProvider(sdk.sdk) })
    // One engine per A/B session: the progress overlay reads the engine the session's steps rate.
    private var ipEngineSupplier = IpEngineSupplierFactory.newModel()

    private val fixMeMockDataSupplierProvider: Provider<FixMeMockDataSupplier> =
        DoubleCheck.provider(Provider { FixMeMockDataSupplier() })
    /**
     * Reads the flag on each get. A consumer that calls get while it is being built keeps the
     * value it saw then. Consumers that hold this provider, such as the local-storage tracker
     * factory and the home programs factory, can read it again each time they call it.
     */
    private val developerOptionsEnabledProvider = Provider { featureFlags.isDeveloperOptionsEnabled() }
    /**
     * Built once from the context, the SDK, the shared scope, the resource cache and the program
     * preferences DAO provider. The analytics tracker, both event factories, the sound menu, the
     * directional focus view model and fragment, and the home fragment's list adapter all reuse
     * this instance.
     */
    private val programResourceFactoryProvider: Provider<ProgramResourceFactory> = DoubleCheck.provider(Provider {
        ProgramResourceFactory(
            sdk.context,
            sdk.sdk,
            coroutineScopeOwnerProvider.get(),
            resourceCacheProviderProvider.get(),
            programPreferencesDaoProviderProvider.get()
        )
    })
    /**
     * One local-storage tracker, built from the context, a Gson made inside its own provider, and
     * the developer flag provider. The event logger and the developer options view model both
     * receive this instance.
     */
    private val localStorageAnalyticsTrackerProvider = DoubleCheck.provider(
        LocalStorageAnalyticsTrackerFactory.create(contextProvider, Provider { com.google.gson.Gson() }, developerOptionsEnabledProvider)
    )
    /**
     * trackingModule combines the context, the SDK, the developer flag and the local-storage
     * tracker into the single event logger passed to AnalyticsTrackerFactory. The flag is read
     * once, when the logger is first built.
     */
    private val eventLoggerProvider = DoubleCheck.provider(Provider {
        trackingModule.provideTrackerManager(
            sdk.context,
            sdk.sdk,
            developerOptionsEnabledProvider.get(),
            localStorageAnalyticsTrackerProvider.get()
        )
    })
    /**
     * Every activity, fragment, router and view model here that takes a tracker receives this one
     * AppAnalyticsTracker. The sound-mixer pool provider makes a new SoundMixerCalculatorPool on
     * each get, while DoubleCheck keeps the tracker itself single.
     */
    private val appAnalyticsTrackerProvider: Provider<AppAnalyticsTracker> = DoubleCheck.provider(
        AnalyticsTrackerFactory.create(
            trackingModule,
            programResourceFactoryProvider,
            coroutineScopeOwnerProvider,
            resourceResolverProvider,
            Provider { SoundMixerCalculatorPool() },
            eventLoggerProvider
        )
    )
    // endregion


    // region consent, network and data sharing
    private val uiModule = UiModule()
    /**
     * Module for the consent and in-app feedback databases; its provide methods are called
     * directly inside the providers below.
     */
    private val databaseModule = DatabaseModule()
    /**
     * A getter, not a field: each use reads the Resources of the SDK context at that moment, so
     * flag checks receive whatever it returns when their provider runs.
     */
    private val resources get() = sdk.context.resources
    /**
     * One consent database per component; the three unscoped DAO providers below build their DAOs
     * from this same database on each get.
     */
    private val consentDatabaseProvider = DoubleCheck.provider(Provider { databaseModule.provideConsentDatabase(sdk.context) })
    /**
     * userDaoProvider and consentDaoProvider call the module again on each get, and
     * ConsentValidator and ConsentManagerImpl each take one of both.
     */
    private val userDaoProvider = Provider { databaseModule.provideConsentDao(consentDatabaseProvider.get()) }
    private val consentDaoProvider = Provider { databaseModule.provideConsentRecordDao(consentDatabaseProvider.get()) }
    /**
     * The event DAO that TrackingUploader uses also comes from the consent database, so consent
     * records and queued events live in one database.
     */
    private val eventDaoProvider = Provider { databaseModule.provideDataCollectionDao(consentDatabaseProvider.get()) }
    private val retrofitProvider = DoubleCheck.provider(Provider {
        val okHttpClient = uiModule.provideOkHttpClient(
            uiModule.provideLoggingInterceptor(),
            AuthRoutingInterceptor(
                uiModule.provideConsentAuthInterceptor(resources),
                uiModule.provideFixMeAuthInterceptor(resources),
                uiModule.provideSurveyAuthInterceptor(resources)
            ),
            uiModule.provideInternetConnectionInterceptor(sdk.context)
        )
        // Gson and Resources are read here when the Retrofit is first built and are kept for its
        // life.
        uiModule.provideRetrofit(okHttpClient, uiModule.provideGson(), resources)
    })
    private val consentApiProvider = DoubleCheck.provider(Provider { uiModule.provideConsentService(retrofitProvider.get()) })
    private val dataCollectionApiProvider =
        DoubleCheck.provider(Provider { uiModule.provideDataCollectionService(retrofitProvider.get()) })
    /**
     * The user-data and anonymous-data flags are read from resources once, when the validator is
     * first built, and stay fixed after that.
     */
    private val consentValidatorProvider: Provider<ConsentValidator> = DoubleCheck.provider(Provider {
        ConsentValidator(
            dorneviaSdkInteractorProvider.get(),
            userDaoProvider.get(),
            consentDaoProvider.get(),
            featureFlags.isUserDataEnabled(resources, false),
            featureFlags.isAnonymousDataEnabled(resources, false)
        )
    })
    /**
     * The single consent manager. It holds the validator, both consent DAOs, the consent API, a
     * locale tag function, the locale read at first build, and the HCP and research FDS targets
     * created then. The consent screens, home consent, pairing, firmware update, uploads, data
     * sharing and the consent worker all use this instance.
     */
    private val consentManagerProvider: Provider<ConsentManagerImpl> = DoubleCheck.provider(Provider {
        ConsentManagerImpl(
            dorneviaSdkInteractorProvider.get(),
            consentValidatorProvider.get(),
            appPreferencesProvider.get(),
            consentDaoProvider.get(),
            userDaoProvider.get(),
            consentApiProvider.get(),
            LocaleTagFunction(),
            appModule.provideLocale(sdk.context),
            resourceResolverProvider.get(),
            featureFlags.createHcpFdsTarget(resources),
            featureFlags.createResearchFdsTarget(resources)
        )
    })
    /**
     * One ProgramDataInteractor over the SDK, the demo cache, the shared program preferences DAO
     * provider and an IpDataDaoProvider made here. Developer options build a second
     * IpDataDaoProvider over the same two databases.
     */
    private val programDataInteractorProvider: Provider<ProgramDataInteractor> = DoubleCheck.provider(Provider {
        ProgramDataInteractor(
            sdk.sdk,
            demoMapCacheProvider.get(),
            programPreferencesDaoProviderProvider.get(),
            IpDataDaoProvider(sdk.sdk, Provider { sdk.ipDataDatabase }, Provider { sdk.preferencesIpDatabase })
        )
    })
    /**
     * Unscoped: each get builds a new ProgramEventFactory, though over the shared program data
     * interactor, resource factory, preferences and resolver.
     */
    private val programEventFactoryProvider = Provider {
        ProgramEventFactory(
            programDataInteractorProvider.get(),
            dorneviaSdkInteractorProvider.get(),
            programResourceFactoryProvider.get(),
            appPreferencesProvider.get(),
            resourceResolverProvider.get()
        )
    }
    /**
     * Follows the same unscoped pattern for the personal-program events factory, which is imported
     * under the PersonalEventFactory alias to keep it apart from the ProgramEventFactory of the
     * analytics package.
     */
    private val personalEventFactoryProvider = Provider {
        PersonalEventFactory(
            programDataInteractorProvider.get(),
            dorneviaSdkInteractorProvider.get(),
            programResourceFactoryProvider.get()
        )
    }
    /**
     * Unscoped: each get builds a new uploader together with new event factories, a new event
     * handler from a new SupportModule, and FDS targets created from resources at that point. The
     * demo flag is read at that moment and passed negated, so the argument is true only while demo
     * mode is off.
     */
    private val trackingUploaderProvider: Provider<TrackingUploader> = Provider {
        TrackingUploader(
            dorneviaSdkInteractorProvider.get(),
            consentManagerProvider.get(),
            appPreferencesProvider.get(),
            coroutineScopeOwnerProvider.get(),
            programEventFactoryProvider.get(),
            personalEventFactoryProvider.get(),
            eventDaoProvider.get(),
            userDaoProvider.get(),
            SupportModule().provideEventHandler(sdk.context),
            dataCollectionApiProvider.get(),
            !sdk.demoModeSpecification.isEnabled,
            featureFlags.createHcpDatasharingTarget(resources),
            featureFlags.createResearchDatasharingTarget(resources)
        )
    }
    /**
     * FeatureFactory receives the four providers themselves, not instances. The consent manager
     * provider yields the single manager, and the other three yield a new object on each call.
     */
    private val interactorFactoryProvider = FeatureFactory.create(
        consentManagerProvider, trackingUploaderProvider, programEventFactoryProvider, personalEventFactoryProvider
    )
    // A task (and uploader) per Home: the uploader keeps the pair's user id and HCP acceptance date it first read.
    private val dataSharingTaskProvider: Provider<DataSharingTask> = Provider {
        // Each run of this provider pulls a new uploader from the provider above and makes a new
        // EventParser over a Gson from uiModule; the tracker and consent manager are the shared
        // ones.
        DataSharingTask(
            dorneviaSdkInteractorProvider.get(),
            appPreferencesProvider.get(),
            trackingUploaderProvider.get(),
            consentManagerProvider.get(),
            EventParser(uiModule.provideGson()),
            coroutineScopeOwnerProvider.get(),
            appAnalyticsTrackerProvider.get(),
            featureFlags.createHcpDatasharingTarget(resources),
            featureFlags.createResearchDatasharingTarget(resources)
        )
    }
    // endregion

    // region home shell and firmware update
    private val homeRouterProvider: Provider<HomeRouter> = Provider { HomeRouterImpl(appAnalyticsTrackerProvider.get()) }
    /**
     * Unscoped: each get builds a repository whose ProgramFilterProvider takes
     * AcceptAllModelPredicate and a flag state from the pure-sound-in-demo resource flag, read at
     * that moment. HomeViewModel and StreamingViewModel each take their own repository.
     */
    private val programListRepositoryProvider = Provider {
        ProgramListRepository(
            dorneviaSdkInteractorProvider.get(),
            ProgramFilterProvider(
                sdk.sdk,
                AcceptAllModelPredicate(),
                FlagStateFactory.newInstance(featureFlags.isPureSoundProgramInDemoAvailable(resources))
            )
        )
    }
    /**
     * One in-app feedback database, used for the survey repository's feedback DAO and handed whole
     * to developer options.
     */
    private val inAppFeedbackDatabaseProvider =
        DoubleCheck.provider(Provider { databaseModule.provideInAppFeedbackDatabase(sdk.context) })
    /**
     * Unscoped: each HomeInAppFeedbackViewModel gets a new repository, feedback service, request
     * provider and storage. These share only the Retrofit, the feedback database, the preferences,
     * the interactor provider and the tracker. The language tag and launcher name are read from
     * appModule at that moment.
     */
    private val surveyRepositoryProvider = Provider {
        SurveyRepositoryImpl(
            uiModule.provideInAppFeedbackService(retrofitProvider.get()),
            SurveyRequestProvider(
                appModule.provideLanguageTag(sdk.context),
                appModule.provideLauncherName(sdk.context),
                featureFlags.getSurveyFdsTarget(resources),
                appPreferencesProvider.get(),
                dorneviaSdkInteractorProvider.get(),
                sdk.personalProgramRepository
            ),
            databaseModule.provideFeedbackDao(inAppFeedbackDatabaseProvider.get()),
            appAnalyticsTrackerProvider.get(),
            ProvidersModule().provideStorage(sdk.context)
        )
    }
    private val fixMeManagerProvider = FixMeManagerFactory.create(
        Provider { uiModule.provideFixMeService(retrofitProvider.get()) },
        dorneviaSdkInteractorProvider,
        fixMeMockDataSupplierProvider,
        Provider { AndroidResourceProvider(sdk.context) }
    )
    /**
     * One ProgramSelectionTracker, handed as a provider to both the home and the home programs
     * view model factories, so the two share it.
     */
    private val programSelectionTrackerProvider: Provider<ProgramSelectionTracker> =
        DoubleCheck.provider(Provider { ProgramSelectionTracker() })
    /**
     * One FcgSectionsFactory, reused by every FcgViewModel the map builds.
     */
    private val fcgSectionsFactory = FcgSectionsFactory()
    /**
     * Unscoped: each get builds a new FirmwareUpdateChecker from the SDK's firmware configuration.
     */
    private val firmwareUpdateCheckerProvider = Provider { FirmwareUpdateChecker(sdk.firmwareConfiguration) }
    // endregion

    // region per injection
    private val localeChangeHandlerProvider = Provider { LocaleChangeHandler() }
    /**
     * Runs once per injection: each BaseDaggerActivity gets a new helper over the app seed and the
     * shared preferences. The locale and night-mode providers beside it also build a new object
     * each time.
     */
    private val locationPermissionHelperProvider = Provider { LocationPermissionHelper(app, appPreferencesProvider.get()) }
    private val nightModeThemeUpdaterProvider = Provider { NightModeThemeUpdater(sdk.context) }
    // endregion

    // region view models
    private val viewModelProviders: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
        SplashViewModel::class.java to Provider<ViewModel> {
            // Each entry builds a new view model on every call. Keeping one across configuration
            // changes is the ViewModelStore's job, because the store asks the factory only when it
            // holds none for that class. The splash view model gets a new SplashRouterImpl.
            SplashViewModel(appPreferencesProvider.get(), SplashRouterImpl())
        },
        TermsOfUseViewModel::class.java to Provider<ViewModel> {
            // A new ConnectionRouterImpl over the shared tracker. ConnectionViewModel,
            // LocationViewModel, ConnectionGuideViewModel and DemoModeViewModel each build their
            // own router the same way.
            TermsOfUseViewModel(appPreferencesProvider.get(), ConnectionRouterImpl(appAnalyticsTrackerProvider.get()))
        },
        com.dornevia.android.pa.ui.connection.ConnectionViewModel::class.java to Provider<ViewModel> {
            // Fifteen positional arguments, which must follow the order of
            // ConnectionViewModelFactory.newInstance. The developer flag is read once here, and
            // the data store and personal program repository come straight from the SDK.
            com.dornevia.android.pa.ui.connection.ConnectionViewModelFactory.newInstance(
                simpleConnectionStateInteractorProvider.get(),
                consentManagerProvider.get(),
                consentValidatorProvider.get(),
                appPreferencesProvider.get(),
                ConnectionRouterImpl(appAnalyticsTrackerProvider.get()),
                demoMapCacheProvider.get(),
                resourceCacheProviderProvider.get(),
                programPreferencesDaoProviderProvider.get(),
                sdk.personalProgramRepository,
                sdk.dataStore,
                consentSettingsProvider.get(),
                developerOptionsEnabledProvider.get(),
                appAnalyticsTrackerProvider.get(),
                connectionResolverProvider.get(),
                fixMeMockDataSupplierProvider.get()
            )
        },
        InAppPairingViewModel::class.java to Provider<ViewModel> {
            // A new router and BinauralDevicePairer per view model. The settings client is created
            // by appModule at this point, while the pairing repository and consent settings are
            // shared.
            InAppPairingViewModel(
                InAppPairingRouterImpl(appAnalyticsTrackerProvider.get()),
                appModule.provideSettingsClient(sdk.context),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get(),
                consentSettingsProvider.get(),
                BinauralDevicePairer(),
                sdk.demoModeSpecification,
                pairingRepositoryProvider.get()
            )
        },
        HomeFeaturesViewModel::class.java to Provider<ViewModel> {
            // The SSL and first-care-guidance flags are read from resources when the view model is
            // built. The data-sharing task is passed as a dagger.Lazy, so it is built when the
            // view model calls get, not when the view model is created.
            HomeFeaturesViewModel(
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                consentValidatorProvider.get(),
                consentSettingsProvider.get(),
                appAnalyticsTrackerProvider.get(),
                featureFlags.isSslAvailable(resources),
                featureFlags.isFirstCareGuidanceAvailable(resources),
                HomeRouterImpl(appAnalyticsTrackerProvider.get()),
                Lazy { dataSharingTaskProvider.get() }
            )
        },
        MoreViewModel::class.java to Provider<ViewModel> {
            // Builds its own HomeRouterImpl rather than using homeRouterProvider, which would also
            // build a new one. The video-guides and developer flags are read at creation.
            MoreViewModel(
                dorneviaSdkInteractorProvider.get(),
                consentValidatorProvider.get(),
                HomeRouterImpl(appAnalyticsTrackerProvider.get()),
                demoMapCacheProvider.get(),
                resourceCacheProviderProvider.get(),
                consentSettingsProvider.get(),
                appAnalyticsTrackerProvider.get(),
                developerOptionsEnabledProvider.get(),
                featureFlags.isVideoGuidesAvailable(resources),
                coroutineScopeOwnerProvider.get()
            )
        },
        SslHomeViewModel::class.java to Provider<ViewModel> {
            SslHomeViewModel(dorneviaSdkInteractorProvider.get(), coroutineScopeOwnerProvider.get(), homeRouterProvider.get())
        },
        FcgViewModel::class.java to Provider<ViewModel> {
            // The SSL section wraps the troubleshoot section, which is built first from the SSL
            // flag. The interactor provider is called once for each section and once for the view
            // model.
            FcgViewModel(
                dorneviaSdkInteractorProvider.get(),
                FcgRouterImpl(),
                coroutineScopeOwnerProvider.get(),
                fcgSectionsFactory.createSslSection(
                    dorneviaSdkInteractorProvider.get(),
                    fcgSectionsFactory.createTroubleshootSection(featureFlags.isSslAvailable(resources))
                ),
                fcgSectionsFactory.createInteractorSection(dorneviaSdkInteractorProvider.get()),
                fcgSectionsFactory.createSections()
            )
        },
        BatteryViewModel::class.java to Provider<ViewModel> {
            // StatusIconProvider and DeviceProtocolFactory are made per view model from the SDK;
            // ConnectionStatusViewModel builds its own pair the same way.
            BatteryViewModel(
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                homeRouterProvider.get(),
                StatusIconProvider(sdk.sdk),
                DeviceProtocolFactory(sdk.sdk),
                appAnalyticsTrackerProvider.get()
            )
        },
        StreamingViewModel::class.java to Provider<ViewModel> {
            // Takes its own ProgramListRepository from the unscoped provider.
            StreamingViewModel(
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                homeRouterProvider.get(),
                programListRepositoryProvider.get(),
                appAnalyticsTrackerProvider.get()
            )
        },
        TvHomeViewModel::class.java to Provider<ViewModel> {
            // The box preferences are created by appModule for each view model, alongside the
            // shared AppPreferences.
            TvHomeViewModel(
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                appModule.provideBoxPreferences(sdk.context),
                appPreferencesProvider.get(),
                homeRouterProvider.get(),
                appAnalyticsTrackerProvider.get()
            )
        },
        HomeConsentViewModel::class.java to Provider<ViewModel> {
            // The HCP and research data-sharing targets are created from resources anew for each
            // view model. The same happens for consent, My Data, the playground API, uploads, data
            // sharing and the consent worker.
            HomeConsentViewModel(
                dorneviaSdkInteractorProvider.get(),
                consentManagerProvider.get(),
                consentValidatorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                homeRouterProvider.get(),
                featureFlags.createHcpDatasharingTarget(resources),
                featureFlags.createResearchDatasharingTarget(resources)
            )
        },
        HomeInAppFeedbackViewModel::class.java to Provider<ViewModel> {
            // Each call builds a new survey repository through the unscoped provider, a new
            // storage and a new SurveyIntervalManager over the shared preferences. The survey
            // availability flag is read at creation.
            HomeInAppFeedbackViewModel(
                surveyRepositoryProvider.get(),
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                homeRouterProvider.get(),
                appAnalyticsTrackerProvider.get(),
                appPreferencesProvider.get(),
                featureFlags.isUserAppSurveyAvailable(resources),
                ProvidersModule().provideStorage(sdk.context),
                SurveyIntervalManager(appPreferencesProvider.get())
            )
        },
        HelpOverlayViewModel::class.java to Provider<ViewModel> {
            HelpOverlayViewModel(dorneviaSdkInteractorProvider.get(), appAnalyticsTrackerProvider.get())
        },
        HomeViewModel::class.java to Provider<ViewModel> {
            // A HomeViewModelFactory is created from providers and immediately asked for one view
            // model with get(). A ProgramListRepository is given where a ModelListTransformer is
            // expected, and a ResourceOpener over the context serves as the SuspendConsumer of
            // String. The model provider comes from ModelProvider.getInstance().
            HomeViewModelFactory.create(
                dorneviaSdkInteractorProvider,
                programDataInteractorProvider,
                appPreferencesProvider,
                Provider<ModelListTransformer> { programListRepositoryProvider.get() },
                programSelectionTrackerProvider,
                coroutineScopeOwnerProvider,
                resourceResolverProvider,
                Provider<SuspendConsumer<String>> { ResourceOpener(sdk.context) },
                interactorFactoryProvider,
                homeRouterProvider,
                appAnalyticsTrackerProvider,
                ModelProvider.getInstance()
            ).get()
        },
        HomeProgramsViewModel::class.java to Provider<ViewModel> {
            // Uses the same create-then-get pattern. Its resource and box preference providers
            // build new objects on each call instead of using the shared ResourceResolver.
            HomeProgramsViewModelFactory.create(
                dorneviaSdkInteractorProvider,
                programDataInteractorProvider,
                appPreferencesProvider,
                interactorFactoryProvider,
                programSelectionTrackerProvider,
                coroutineScopeOwnerProvider,
                homeRouterProvider,
                Provider { AndroidResourceProvider(sdk.context) },
                Provider { appModule.provideBoxPreferences(sdk.context) },
                developerOptionsEnabledProvider,
                appAnalyticsTrackerProvider
            ).get()
        },
        HomeEventViewModel::class.java to Provider<ViewModel> { HomeEventViewModel() },
        HomePromptsViewModel::class.java to Provider<ViewModel> {
            HomePromptsViewModelFactory.create(dorneviaSdkInteractorProvider, appPreferencesProvider).get()
        },
        ConnectionStatusViewModel::class.java to Provider<ViewModel> {
            // Uses the same pairing repository as in-app pairing and the connection resolver, with
            // its own status icon provider and protocol factory.
            ConnectionStatusViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                pairingRepositoryProvider.get(),
                DeviceProtocolFactory(sdk.sdk),
                StatusIconProvider(sdk.sdk),
                resourceResolverProvider.get(),
                homeRouterProvider.get()
            )
        },
        FirmwareUpdateViewModel::class.java to Provider<ViewModel> {
            // Sixteen positional arguments in FirmwareUpdateViewModel's order. The firmware update
            // interactor is built inline from the SDK, the scope, the tracker and a checker. The
            // state mappers are made here from the context rather than taken from
            // connectionEventMapperProvider, and the literal false fills the thirteenth slot.
            FirmwareUpdateViewModel(
                dorneviaSdkInteractorProvider.get(),
                consentManagerProvider.get(),
                FirmwareUpdaterRouterImpl(appAnalyticsTrackerProvider.get()),
                appPreferencesProvider.get(),
                consentSettingsProvider.get(),
                FirmwareUpdateInteractorFactory.newInstance(
                    sdk.sdk, coroutineScopeOwnerProvider.get(), appAnalyticsTrackerProvider.get(), firmwareUpdateCheckerProvider.get()
                ),
                resourceResolverProvider.get(),
                firmwareUpdateCheckerProvider.get(),
                ConnectionStateMapper(sdk.context),
                ConnectionFlowStateMapper(sdk.context),
                sdk.brandConfigurations,
                FirmwareUpdateFlowFactory(),
                false,
                appAnalyticsTrackerProvider.get(),
                coroutineScopeOwnerProvider.get(),
                FirmwareStatusDebugInfo()
            )
        },
        LocationViewModel::class.java to Provider<ViewModel> {
            // Receives both a connection router and a home router, a fresh ConnectionEventMapper
            // from its provider, and its own AndroidResourceProvider rather than the shared
            // ResourceResolver.
            LocationViewModel(
                consentManagerProvider.get(),
                appPreferencesProvider.get(),
                consentSettingsProvider.get(),
                ConnectionRouterImpl(appAnalyticsTrackerProvider.get()),
                homeRouterProvider.get(),
                connectionEventMapperProvider.get(),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get(),
                appModule.provideSettingsClient(sdk.context),
                AndroidResourceProvider(sdk.context),
                simpleConnectionStateInteractorProvider.get()
            )
        },
        ConsentViewModel::class.java to Provider<ViewModel> {
            // Each consent view model gets a new ConsentRouterImpl and FDS targets created at that
            // point, together with the shared manager and validator.
            ConsentViewModel(
                dorneviaSdkInteractorProvider.get(),
                consentManagerProvider.get(),
                consentValidatorProvider.get(),
                ConsentRouterImpl(appAnalyticsTrackerProvider.get()),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get(),
                consentSettingsProvider.get(),
                featureFlags.createHcpDatasharingTarget(resources),
                featureFlags.createResearchDatasharingTarget(resources)
            )
        },
        InAppPairingConnectionViewModel::class.java to Provider<ViewModel> {
            // Takes the SDK's accepted models and brand configurations directly. It also gets the
            // shared connection resolver, demo cache and resource cache, and a new firmware
            // checker.
            InAppPairingConnectionViewModel(
                simpleConnectionStateInteractorProvider.get(),
                consentManagerProvider.get(),
                consentValidatorProvider.get(),
                InAppPairingRouterImpl(appAnalyticsTrackerProvider.get()),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get(),
                sdk.acceptedModels,
                resourceResolverProvider.get(),
                sdk.brandConfigurations,
                appPreferencesProvider.get(),
                connectionResolverProvider.get(),
                demoMapCacheProvider.get(),
                resourceCacheProviderProvider.get(),
                firmwareUpdateCheckerProvider.get()
            )
        },
        SuccessPairingViewModel::class.java to Provider<ViewModel> {
            // Success pairing gets the shared connection-state interactor and consent settings,
            // with a new home router.
            SuccessPairingViewModel(
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get(),
                homeRouterProvider.get(),
                simpleConnectionStateInteractorProvider.get(),
                consentSettingsProvider.get()
            )
        },
        ConnectionGuideViewModel::class.java to Provider<ViewModel> {
            ConnectionGuideViewModel(
                dorneviaSdkInteractorProvider.get(),
                ConnectionRouterImpl(appAnalyticsTrackerProvider.get()),
                coroutineScopeOwnerProvider.get()
            )
        },
        SoundMenuViewModel::class.java to Provider<ViewModel> {
            // The sound menu holds the shared program resource factory, the same instance the
            // analytics tracker uses.
            SoundMenuViewModel(
                dorneviaSdkInteractorProvider.get(),
                programResourceFactoryProvider.get(),
                coroutineScopeOwnerProvider.get(),
                homeRouterProvider.get()
            )
        },
        EqualizerViewModel::class.java to Provider<ViewModel> {
            // The equalizer, left-right volume, TV volume and sound mixer view models take the
            // same four dependencies. Only the argument order differs, with TvVolumeViewModel
            // taking the scope before the router.
            EqualizerViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get()
            )
        },
        RightLeftVolumeViewModel::class.java to Provider<ViewModel> {
            RightLeftVolumeViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get()
            )
        },
        TvVolumeViewModel::class.java to Provider<ViewModel> {
            TvVolumeViewModel(
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                homeRouterProvider.get(),
                appAnalyticsTrackerProvider.get()
            )
        },
        SoundMixerViewModel::class.java to Provider<ViewModel> {
            SoundMixerViewModel(
                dorneviaSdkInteractorProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get()
            )
        },
        DirectionalFocusViewModel::class.java to Provider<ViewModel> {
            // Receives the result of interactorFactoryProvider.get(), not the factory, so each
            // directional-focus view model holds the object built for it.
            DirectionalFocusViewModel_Factory.newInstance(
                programDataInteractorProvider.get(),
                programResourceFactoryProvider.get(),
                interactorFactoryProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                dorneviaSdkInteractorProvider.get(),
                appAnalyticsTrackerProvider.get()
            )
        },
        IpStepsViewModel::class.java to Provider<ViewModel> {
            // Creating this view model replaces ipEngineSupplier with a new engine model before
            // passing it on, so an IpProgressViewModel built afterwards reads the same engine. A
            // progress view model built before any steps view model gets the model made when the
            // component was constructed.
            IpStepsViewModelFactory.newInstance(
                IpEngineSupplierFactory.newModel().also { ipEngineSupplier = it },
                coroutineScopeOwnerProvider.get(),
                dorneviaSdkInteractorProvider.get(),
                appAnalyticsTrackerProvider.get(),
                IpTagFactory.newInstance(),
                ProgressThresholdsFactory.newModel(),
                appPreferencesProvider.get(),
                resourceResolverProvider.get(),
                developerOptionsEnabledProvider.get()
            )
        },
        IpProgressViewModel::class.java to Provider<ViewModel> {
            // Reads ipEngineSupplier when this provider runs, not when the map was built, so it
            // follows the latest steps view model. IpTagFactory and ProgressThresholdsFactory are
            // called again here, separately from the steps view model's calls.
            IpProgressViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                IpTagFactory.newInstance(),
                ipEngineSupplier,
                resourceResolverProvider.get(),
                ProgressThresholdsFactory.newModel()
            )
        },
        SslTaggingViewModel::class.java to Provider<ViewModel> {
            SslTaggingViewModelFactory.newInstance(
                fixMeManagerProvider.get(),
                AndroidResourceProvider(sdk.context),
                IpTagScreenFactory.newInstance(),
                coroutineScopeOwnerProvider.get(),
                ProvidersModule().provideStorage(sdk.context),
                appAnalyticsTrackerProvider.get(),
                true
            )
        },
        AboutViewModel::class.java to Provider<ViewModel> {
            // About reads the SDK's firmware configuration directly.
            AboutViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                sdk.firmwareConfiguration
            )
        },
        AppearanceViewModel::class.java to Provider<ViewModel> {
            // The same AppPreferences also reaches AppearanceAdapter through AppearanceFragment's
            // injector below.
            AppearanceViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get(),
                appPreferencesProvider.get(),
                AndroidResourceProvider(sdk.context)
            )
        },
        MyDataViewModel::class.java to Provider<ViewModel> {
            // My Data builds its own FDS targets from resources at creation, alongside the shared
            // consent manager and validator.
            MyDataViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                consentManagerProvider.get(),
                consentValidatorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                homeRouterProvider.get(),
                appAnalyticsTrackerProvider.get(),
                featureFlags.createHcpDatasharingTarget(resources),
                featureFlags.createResearchDatasharingTarget(resources)
            )
        },
        FaqViewModel::class.java to Provider<ViewModel> {
            FaqViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get()
            )
        },
        FindMyHaViewModel::class.java to Provider<ViewModel> {
            // The fused location client is created by appModule per view model;
            // AddLocationViewModel and LocationService ask for their own.
            FindMyHaViewModelFactory.newInstance(
                programDataInteractorProvider.get(),
                dorneviaSdkInteractorProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                resourceResolverProvider.get(),
                appAnalyticsTrackerProvider.get(),
                appModule.provideFusedLocationClient(sdk.context)
            )
        },
        VideoGuidesViewModel::class.java to Provider<ViewModel> {
            // DoubleCheck.lazy computes the video guide map at most once per Lazy, on its first
            // get. Each VideoGuidesViewModel gets a new Lazy and so its own map.
            VideoGuidesViewModel(
                dorneviaSdkInteractorProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                DoubleCheck.lazy(VideoGuideMapFactory.create(ResourceMapModule(), contextProvider)),
                appAnalyticsTrackerProvider.get()
            )
        },
        SaveProgramViewModel::class.java to Provider<ViewModel> {
            // One AudioManager is taken first, so that VolumeKeySuppressor and its
            // ActiveStreamMonitor are built over the same object.
            val audioManager = appModule.provideAudioManager(sdk.context)
            SaveProgramViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                SaveProgramRouterImpl_Factory.newInstance(),
                coroutineScopeOwnerProvider.get(),
                VolumeKeySuppressor(
                    coroutineScopeOwnerProvider.get(),
                    dorneviaSdkInteractorProvider.get(),
                    audioManager,
                    ActiveStreamMonitor(audioManager)
                ),
                appAnalyticsTrackerProvider.get(),
                ModelProvider.provideModelSelector(),
                resourceResolverProvider.get()
            )
        },
        FixMeViewModel::class.java to Provider<ViewModel> {
            FixMeViewModelFactory.newInstance(
                FixMeRouterImpl_Factory.newInstance(),
                fixMeManagerProvider.get(),
                coroutineScopeOwnerProvider.get(),
                ProvidersModule().provideStorage(sdk.context),
                appAnalyticsTrackerProvider.get(),
                developerOptionsEnabledProvider.get(),
                SystemTimerFactory.create()
            )
        },
        AddLocationViewModel::class.java to Provider<ViewModel> {
            // LocationHelper is assembled per view model from a new geofencing client, the shared
            // program preferences DAO provider and a geofence PendingIntent from appModule.
            AddLocationViewModelFactory.newInstance(
                programDataInteractorProvider.get(),
                dorneviaSdkInteractorProvider.get(),
                LocationHelperFactory.newInstance(
                    sdk.context,
                    appModule.provideGeofencingClient(sdk.context),
                    programPreferencesDaoProviderProvider.get(),
                    appModule.provideGeofencePendingIntent(sdk.context)
                ),
                resourceResolverProvider.get(),
                appModule.provideFusedLocationClient(sdk.context),
                appModule.provideSettingsClient(sdk.context),
                appPreferencesProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get()
            )
        },
        CoursesViewModel::class.java to Provider<ViewModel> {
            // The courses, videos, notifications and troubleshooting view models each get a new
            // FcgRouterImpl plus the shared scope and tracker.
            CoursesViewModelFactory.provideCoursesViewModel(
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                AndroidResourceProvider(sdk.context),
                appAnalyticsTrackerProvider.get(),
                FcgRouterImpl()
            )
        },
        VideosAndInstructionViewModel::class.java to Provider<ViewModel> {
            VideosAndInstructionViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                FcgRouterImpl(),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get(),
                resourceResolverProvider.get()
            )
        },
        NotificationsViewModel::class.java to Provider<ViewModel> {
            NotificationsViewModelProvider.newViewModel(
                dorneviaSdkInteractorProvider.get(),
                FcgRouterImpl(),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get()
            )
        },
        TroubleshootingViewModel::class.java to Provider<ViewModel> {
            TroubleshootingViewModelFactory.newTroubleshootingViewModel(
                dorneviaSdkInteractorProvider.get(),
                FcgRouterImpl(),
                coroutineScopeOwnerProvider.get(),
                appAnalyticsTrackerProvider.get(),
                resourceResolverProvider.get()
            )
        },
        DevOptionsViewModel::class.java to Provider<ViewModel> {
            // Developer options receive the shared preferences, mock data supplier, program
            // preferences DAO provider, feedback database, consent settings and local-storage
            // tracker. They also get a new IpDataDaoProvider and a DemoCommandFactory over the SDK
            // and its demo specification.
            DevOptionsViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                coroutineScopeOwnerProvider.get(),
                appPreferencesProvider.get(),
                homeRouterProvider.get(),
                fixMeMockDataSupplierProvider.get(),
                sdk.personalProgramRepository,
                programPreferencesDaoProviderProvider.get(),
                IpDataDaoProvider(sdk.sdk, Provider { sdk.ipDataDatabase }, Provider { sdk.preferencesIpDatabase }),
                inAppFeedbackDatabaseProvider.get(),
                SurveyIntervalManager(appPreferencesProvider.get()),
                DemoCommandFactory(sdk.context, sdk.demoModeSpecification, sdk.sdk),
                sdk.demoModeSpecification,
                consentSettingsProvider.get(),
                localStorageAnalyticsTrackerProvider.get(),
                resourceResolverProvider.get()
            )
        },
        PlaygroundApiViewModel::class.java to Provider<ViewModel> {
            // The playground API view model uses the shared consent manager and FDS targets
            // created from resources at creation.
            PlaygroundApiViewModelFactory.newInstance(
                dorneviaSdkInteractorProvider.get(),
                consentManagerProvider.get(),
                appPreferencesProvider.get(),
                homeRouterProvider.get(),
                coroutineScopeOwnerProvider.get(),
                featureFlags.createHcpDatasharingTarget(resources),
                featureFlags.createResearchDatasharingTarget(resources)
            )
        },
        DemoModeViewModel::class.java to Provider<ViewModel> {
            // Demo mode shares the connection resolver, the demo and resource caches and the
            // program stores with ConnectionViewModel, but builds its own ConnectionRouterImpl.
            com.dornevia.android.pa.ui.base.DemoModeViewModelFactory.newInstance(
                simpleConnectionStateInteractorProvider.get(),
                ConnectionRouterImpl(appAnalyticsTrackerProvider.get()),
                demoMapCacheProvider.get(),
                resourceCacheProviderProvider.get(),
                programPreferencesDaoProviderProvider.get(),
                sdk.personalProgramRepository,
                sdk.dataStore,
                appPreferencesProvider.get(),
                connectionResolverProvider.get()
            )
        }
    )

    /**
     * Unscoped: every get wraps the same map in a new factory from the module, so each injected
     * activity or fragment holds its own factory over shared providers.
     */
    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> =
        Provider { viewModelFactoriesModule.provideViewModelFactory(viewModelProviders) }
    // endregion

    // region workers
    private val workerFactories: Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>> = mapOf(
        ConsentStatusWorker::class.java to Provider<ChildWorkerFactory> {
            // WorkerInjectionFactory receives this worker-class map. The consent worker factory is
            // rebuilt on each get with the shared consent manager and data-sharing targets created
            // at that point.
            ConsentStatusWorkerFactory_Factory.newInstance(
                consentManagerProvider.get(),
                featureFlags.createHcpDatasharingTarget(resources),
                featureFlags.createResearchDatasharingTarget(resources)
            )
        },
        ReminderWorker::class.java to Provider<ChildWorkerFactory> { ReminderWorkerFactoryProvider.createFactory() }
    )
    // endregion

    // region Android injectors
    private fun injectBaseDaggerActivity(instance: BaseDaggerActivity) {
        // Each activity receives a newly built DispatchingAndroidInjector, and all of them
        // dispatch through the one injectorFactories map.
        BaseDaggerActivityInjector.injectAndroidInjector(instance, dispatchingAndroidInjector())
        BaseDaggerActivityInjector.injectApplication(instance, app)
        // The injector methods take, in turn: AppPreferences as settings, a new
        // LocationPermissionHelper as dialog helper, and a new LocaleChangeHandler as error
        // handler. Then come a new view-model factory, the shared tracker, and the activity
        // tracker as app component.
        BaseDaggerActivityInjector.injectSettings(instance, appPreferencesProvider.get())
        BaseDaggerActivityInjector.injectDialogHelper(instance, locationPermissionHelperProvider.get())
        BaseDaggerActivityInjector.injectErrorHandler(instance, localeChangeHandlerProvider.get())
        BaseDaggerActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get())
        BaseDaggerActivityInjector.injectTrackerManager(instance, appAnalyticsTrackerProvider.get())
        BaseDaggerActivityInjector.injectAppComponent(instance, activityTrackerProvider.get())
    }

    private fun injectBaseFragment(instance: BaseFragment) {
        // Every BaseFragment subclass listed below gets this same set: a new view-model factory,
        // AppPreferences as store, consent settings, the activity tracker, three new contract
        // objects and the shared tracker.
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get())
        BaseFragmentInjector.injectStore(instance, appPreferencesProvider.get())
        BaseFragmentInjector.injectSettings(instance, consentSettingsProvider.get())
        BaseFragmentInjector.injectAppComponent(instance, activityTrackerProvider.get())
        // The three contracts are new objects for each fragment, so no two fragments share them.
        BaseFragmentInjector.injectHomeState(instance, StartDemoModeContract())
        BaseFragmentInjector.injectFragmentHelper(instance, BluetoothEnableContract())
        BaseFragmentInjector.injectHomeHelper(instance, PairingSuccessContract())
        BaseFragmentInjector.injectTrackerManager(instance, appAnalyticsTrackerProvider.get())
        // DaggerFragment hands this injector to the fragments it hosts.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector())
    }

    /**
     * Wraps an inject function in the Provider of AndroidInjector.Factory that
     * DispatchingAndroidInjector expects. The factory ignores the instance it is created for, and
     * its injector calls inject on whatever instance it is given. Each get makes a new factory and
     * injector pair, but neither holds state between injections.
     */
    private fun <T : Any> factoryOf(inject: (T) -> Unit): Provider<AndroidInjector.Factory<*>> =
        Provider { AndroidInjector.Factory<T> { AndroidInjector { instance -> inject(instance) } } }

    /**
     * Keyed by exact class: DispatchingAndroidInjector looks up the instance's own class, so a
     * subclass needs its own entry, and a class left out fails to inject with an exception.
     */
    private val injectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        SplashActivity::class.java to factoryOf<SplashActivity> { injectBaseDaggerActivity(it) },
        ConnectionActivity::class.java to factoryOf<ConnectionActivity> { injectBaseDaggerActivity(it) },
        HomeActivity::class.java to factoryOf<HomeActivity> {
            injectBaseDaggerActivity(it)
            // Set after the base injection, with a new NightModeThemeUpdater for each
            // HomeActivity.
            it.dayNightAwareActivityDelegate = nightModeThemeUpdaterProvider.get()
        },
        FirmwareUpdateActivity::class.java to factoryOf<FirmwareUpdateActivity> { injectBaseDaggerActivity(it) },
        FirmwareUpdateFragment::class.java to factoryOf<FirmwareUpdateFragment> { injectBaseFragment(it) },
        FirmwareUpdateInfoFragment::class.java to factoryOf<FirmwareUpdateInfoFragment> { injectBaseFragment(it) },
        FirmwareUpdateGooglePlayFragment::class.java to factoryOf<FirmwareUpdateGooglePlayFragment> { injectBaseFragment(it) },
        SomethingWentWrongFragment::class.java to factoryOf<SomethingWentWrongFragment> { injectBaseFragment(it) },
        SslFragment::class.java to factoryOf<SslFragment> {
            injectBaseFragment(it)
            it.sslContract = SslActivityResultContract()
        },
        MyGuideFragment::class.java to factoryOf<MyGuideFragment> {
            injectBaseFragment(it)
            FcgFragmentInjector.injectFcgPresenter(it, ArticleAdapter())
        },
        MoreFragment::class.java to factoryOf<MoreFragment> {
            injectBaseFragment(it)
            MoreFragmentInjector.injectAdapter(it, MoreAdapter())
            // MoreFragment gets a new adapter and a new consent contract for each injection, after
            // the base fields.
            MoreFragmentInjector.injectConsentContract(it, ConsentActivityContract())
        },
        LocationPrimerFragment::class.java to factoryOf<LocationPrimerFragment> { injectBaseFragment(it) },
        ConnectionGuideFragment::class.java to factoryOf<ConnectionGuideFragment> { injectBaseFragment(it) },
        ConsentActivity::class.java to factoryOf<ConsentActivity> { injectBaseDaggerActivity(it) },
        ShareDataFragment::class.java to factoryOf<ShareDataFragment> { injectBaseFragment(it) },
        HcpConsentFragment::class.java to factoryOf<HcpConsentFragment> { injectBaseFragment(it) },
        NewDataPolicyFragment::class.java to factoryOf<NewDataPolicyFragment> { injectBaseFragment(it) },
        ReviewConsentFragment::class.java to factoryOf<ReviewConsentFragment> { injectBaseFragment(it) },
        InAppPairingActivity::class.java to factoryOf<InAppPairingActivity> { injectBaseDaggerActivity(it) },
        SuccessPairingActivity::class.java to factoryOf<SuccessPairingActivity> { injectBaseDaggerActivity(it) },
        AskForPermissionsFragment::class.java to factoryOf<AskForPermissionsFragment> {
            injectBaseFragment(it)
            it.settingsClient = appModule.provideSettingsClient(sdk.context)
        },
        ChooseHATypeFragment::class.java to factoryOf<ChooseHATypeFragment> { injectBaseFragment(it) },
        PairingFragment::class.java to factoryOf<PairingFragment> {
            injectBaseFragment(it)
            PairingFragmentInjector.injectPresenter(it, LoadingPositionAdapter())
            PairingFragmentInjector.injectNavigator(it, PairedSideAdapter())
        },
        TurnHaOffOnFragment::class.java to factoryOf<TurnHaOffOnFragment> { injectBaseFragment(it) },
        InAppPairingDialogFragment::class.java to factoryOf<InAppPairingDialogFragment> {
            // Dialog fragments skip injectBaseFragment. They get the dispatching injector through
            // DaggerAppCompatDialogFragment's injector and only the fields set after it, here the
            // view-model factory.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(it, dispatchingAndroidInjector())
            it.viewModelFactory = viewModelFactoryProvider.get()
        },
        SoundMenuActivity::class.java to factoryOf<SoundMenuActivity> { injectBaseDaggerActivity(it) },
        SplashFragment::class.java to factoryOf<SplashFragment> { injectBaseFragment(it) },
        DevOptionsFragment::class.java to factoryOf<DevOptionsFragment> { injectBaseFragment(it) },
        PlaygroundApiFragment::class.java to factoryOf<PlaygroundApiFragment> { injectBaseFragment(it) },
        HaOffOnHelpDialog::class.java to factoryOf<HaOffOnHelpDialog> {
            // This help dialog receives the dispatching injector and nothing else.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(it, dispatchingAndroidInjector())
        },
        LocationService::class.java to factoryOf<LocationService> {
            // The service's connection event mapper and its location and settings clients are made
            // for this injection; the two interactors and the activity tracker come from the
            // graph.
            ConnectionStatesMapperInjector.injectConnectionStatesMapper(it, connectionEventMapperProvider.get())
            LocationServiceInjector.injectLocationProviderClient(it, appModule.provideFusedLocationClient(sdk.context))
            LocationServiceInjector.injectSettingsClient(it, appModule.provideSettingsClient(sdk.context))
            LocationServiceInjector.injectDorneviaSdkInteractor(it, dorneviaSdkInteractorProvider.get())
            LocationServiceInjector.injectProgramDataInteractor(it, programDataInteractorProvider.get())
            LocationServiceInjector.injectSimpleActivityLifecycleListener(it, activityTrackerProvider.get())
        },
        GeofenceIntentService::class.java to factoryOf<GeofenceIntentService> {
            // A new LocationEventHandler for each service instance, over an interactor and the
            // shared tracker.
            GeofenceIntentServiceInjector.injectHelper(
                it, LocationEventHandler(dorneviaSdkInteractorProvider.get(), appAnalyticsTrackerProvider.get())
            )
        },
        // DevActionReceiver is built with its SDK parts by the app graph (inject below); it has no members to inject.
        DevActionReceiver::class.java to factoryOf<DevActionReceiver> { },
        FindMyHAActionReceiver::class.java to factoryOf<FindMyHAActionReceiver> {
            // The find-my-HA receiver gets only the activity tracker.
            FindMyHAActionReceiverInjector.injectActivityTracker(it, activityTrackerProvider.get())
        },
        CoursesMainFragment::class.java to factoryOf<CoursesMainFragment> {
            injectBaseFragment(it)
            // One FcgAdapterFactory makes all four course adapters, each over a different course
            // source; only the first source is given the interactor.
            val adapters = FcgAdapterFactory()
            CoursesMainFragmentInjector.injectPresenter(
                it, adapters.createCoursesAdapter(FcgCourseProvider(dorneviaSdkInteractorProvider.get()))
            )
            CoursesMainFragmentInjector.injectFooter(it, adapters.createCoursesAdapter(DailyUseCourses()))
            CoursesMainFragmentInjector.injectRouter(it, adapters.createCoursesAdapter(SoundHearingCourses()))
            CoursesMainFragmentInjector.injectNavigator(it, adapters.createCoursesAdapter(HearingLossCourses()))
        },
        ArticleFragment::class.java to factoryOf<ArticleFragment> {
            injectBaseFragment(it)
            val adapter = FcgScreenAdapterFactory.create()
            // The renderer is injected into the adapter before the adapter is handed to the
            // fragment, so the fragment never receives an adapter without it.
            FcgScreenAdapterInjector.injectLayout(adapter, FcgItemListRenderer())
            ArticleFragmentInjector.injectArticle(it, adapter)
        },
        CourseDetailsFragment::class.java to factoryOf<CourseDetailsFragment> {
            injectBaseFragment(it)
            CourseDetailsFragmentInjector.injectArticle(it, CourseDetailsAdapter())
        },
        VideosAndInstructionFragment::class.java to factoryOf<VideosAndInstructionFragment> {
            injectBaseFragment(it)
            VideosAndInstructionFragmentInjector.injectLayoutEngine(it, FcgItemListRenderer())
        },
        NotificationsFragment::class.java to factoryOf<NotificationsFragment> {
            injectBaseFragment(it)
            // WorkManager is obtained through appModule for each notifications fragment.
            NotificationsFragmentInjector.injectWorkManager(it, appModule.provideWorkManager(sdk.context))
        },
        TroubleshootingFragment::class.java to factoryOf<TroubleshootingFragment> {
            injectBaseFragment(it)
            TroubleshootingFragmentInjector.injectLayoutRenderer(it, FcgItemListRenderer())
        },
        SaveProgramActivity::class.java to factoryOf<SaveProgramActivity> { injectBaseDaggerActivity(it) },
        ChangeNameFragment::class.java to factoryOf<ChangeNameFragment> { injectBaseFragment(it) },
        ChangeIconFragment::class.java to factoryOf<ChangeIconFragment> { injectBaseFragment(it) },
        SslActivity::class.java to factoryOf<SslActivity> {
            injectBaseDaggerActivity(it)
            it.ipStepsContract = FixMeRecommendationsPresenterFactory.newInstance()
            it.saveProgramContract = FixMeDataFactory.newInstance()
        },
        SslLearnMoreDialog::class.java to factoryOf<SslLearnMoreDialog> {
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(it, dispatchingAndroidInjector())
            it.viewModelFactory = viewModelFactoryProvider.get()
            // Besides the injector, the learn-more dialog gets a new view-model factory and the
            // shared tracker; it does not go through injectBaseFragment.
            it.analytics = appAnalyticsTrackerProvider.get()
        },
        FixMeCreatingFragment::class.java to factoryOf<FixMeCreatingFragment> { injectBaseFragment(it) },
        FixMeRecommendationsFragment::class.java to factoryOf<FixMeRecommendationsFragment> {
            injectBaseFragment(it)
            FixMeRecommendationsFragmentInjector.injectRecommendationsAdapter(it, RecommendationAdapter())
            FixMeRecommendationsFragmentInjector.injectIpStepsContract(it, FixMeRecommendationsPresenterFactory.newInstance())
        },
        AddLocationFragment::class.java to factoryOf<AddLocationFragment> { injectBaseFragment(it) },
        AboutFragment::class.java to factoryOf<AboutFragment> { injectBaseFragment(it) },
        AppearanceFragment::class.java to factoryOf<AppearanceFragment> {
            injectBaseFragment(it)
            // The adapter is built over the same AppPreferences the fragment received as its store
            // in injectBaseFragment.
            AppearanceFragmentInjector.injectOptions(it, AppearanceAdapter(appPreferencesProvider.get()))
        },
        MyDataFragment::class.java to factoryOf<MyDataFragment> { injectBaseFragment(it) },
        FaqFragment::class.java to factoryOf<FaqFragment> {
            injectBaseFragment(it)
            FaqFragmentInjector.injectUtil(it, resourceResolverProvider.get())
            // FaqListBuilder gets the tracker and resolver providers themselves, and
            // FaqListModule's factory is asked for its product at once with get().
            FaqFragmentInjector.injectListFactory(
                it, FaqListModule.provideFactory(FaqListBuilder.create(appAnalyticsTrackerProvider, resourceResolverProvider)).get()
            )
            // The FAQ items are built from the context at injection time.
            FaqFragmentInjector.injectItemsSource(it, FaqItemsModule.provideItems(FaqItemsFactoryProvider(), sdk.context))
        },
        FindMyHaFragment::class.java to factoryOf<FindMyHaFragment> { injectBaseFragment(it) },
        SearchHaFragment::class.java to factoryOf<SearchHaFragment> { injectBaseFragment(it) },
        FindHaOnMapFragment::class.java to factoryOf<FindHaOnMapFragment> {
            injectBaseFragment(it)
            // appModule's settings client goes into the injector method named
            // injectLocationClient.
            FindHaOnMapFragmentInjector.injectLocationClient(it, appModule.provideSettingsClient(sdk.context))
        },
        FindMyHaMapFragment::class.java to factoryOf<FindMyHaMapFragment> {
            // The map fragments skip injectBaseFragment: they get only the preferences and, for
            // this one, the two interactors.
            BaseMapFragmentInjector.injectAppSharedPreferences(it, appPreferencesProvider.get())
            FindMyHaMapFragmentInjector.injectDorneviaSdkInteractor(it, dorneviaSdkInteractorProvider.get())
            FindMyHaMapFragmentInjector.injectProgramDataInteractor(it, programDataInteractorProvider.get())
        },
        GeoFenceMap::class.java to factoryOf<GeoFenceMap> {
            BaseMapFragmentInjector.injectAppSharedPreferences(it, appPreferencesProvider.get())
        },
        VideoGuideFragment::class.java to factoryOf<VideoGuideFragment> { injectBaseFragment(it) },
        VideoPreviewFragment::class.java to factoryOf<VideoPreviewFragment> { injectBaseFragment(it) },
        IpStepsActivity::class.java to factoryOf<IpStepsActivity> {
            injectBaseDaggerActivity(it)
            IpStepsActivityMembersInjector.injectHelper(it, FixMeSaveProgramContract())
        },
        IpChildFragment::class.java to factoryOf<IpChildFragment> { injectBaseFragment(it) },
        IpProgressFragment::class.java to factoryOf<IpProgressFragment> { injectBaseFragment(it) },
        SslTaggingFragment::class.java to factoryOf<SslTaggingFragment> {
            injectBaseFragment(it)
            // Beyond the base fields, SSL tagging gets the shared coroutine scope owner directly.
            SslTaggingFragmentMembersInjector.injectCoroutineScopeOwner(it, coroutineScopeOwnerProvider.get())
        },
        RightLeftVolumeFragment::class.java to factoryOf<RightLeftVolumeFragment> { injectBaseFragment(it) },
        EqualizerFragment::class.java to factoryOf<EqualizerFragment> { injectBaseFragment(it) },
        TvVolumeFragment::class.java to factoryOf<TvVolumeFragment> { injectBaseFragment(it) },
        SoundMixerFragment::class.java to factoryOf<SoundMixerFragment> { injectBaseFragment(it) },
        DirectionalFocusFragment::class.java to factoryOf<DirectionalFocusFragment> {
            injectBaseFragment(it)
            // Directional focus gets the shared program resource factory.
            DirectionalFocusFragmentInjector.inject(it, programResourceFactoryProvider.get())
        },
        HomeFragment::class.java to factoryOf<HomeFragment> {
            injectBaseFragment(it)
            // HomeFragment gets a list adapter over the shared resource factory, two separate
            // SaveProgramContract objects, a new command handler and an image-pick contract, all
            // made for this injection.
            HomeFragmentInjector.setSelector(it, ProgramListAdapter(programResourceFactoryProvider.get()))
            HomeFragmentInjector.setFirstModel(it, SaveProgramContract())
            HomeFragmentInjector.setSecondModel(it, SaveProgramContract())
            HomeFragmentInjector.setCommandHandler(it, HomeCommandFactory.newInstance())
            HomeFragmentInjector.setCallbackHandler(it, PickImageWithViewSizeContract())
        },
        ConnectionStatusDialogFragment::class.java to factoryOf<ConnectionStatusDialogFragment> {
            // Not a BaseFragment: only a new view-model factory and the tracker are set.
            ConnectionStatusDialogFragmentInjector.setViewModelFactory(it, viewModelFactoryProvider.get())
            ConnectionStatusDialogFragmentInjector.setTracker(it, appAnalyticsTrackerProvider.get())
        },
        TermsOfUseFragment::class.java to factoryOf<TermsOfUseFragment> { injectBaseFragment(it) },
        ConnectionFragment::class.java to factoryOf<ConnectionFragment> { injectBaseFragment(it) }
    )

    /**
     * Builds a new DispatchingAndroidInjector on each call over the same injectorFactories map and
     * an empty string-keyed map, so every lookup goes by class.
     */
    private fun dispatchingAndroidInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap())
    // endregion

    override fun inject(instance: DorneviaApp) {
        // The app keeps this injector, and the injector factories above are reached only through
        // injectors like it.
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector()
        instance.activityTracker = activityTrackerProvider.get()
        // The worker factory gets the map holding the consent status and reminder worker entries.
        instance.workerFactory = WorkerInjectionFactory(workerFactories)
        instance.appPreferences = appPreferencesProvider.get()
        // The file log tree shares the component's coroutine scope owner.
        instance.fileLogTree = FileLogTreeFactory.newInstance(sdk.context, coroutineScopeOwnerProvider.get())
        // Gets a CoroutineProviderImpl of its own rather than the shared scope owner, alongside
        // the SDK and its firmware, demo and brand configurations.
        instance.devActionReceiver = DevActionReceiver(
            sdk.sdk, CoroutineProviderImpl(), sdk.firmwareConfiguration, sdk.demoModeSpecification, sdk.brandConfigurations
        )
    }

    class Builder : AppComponent.Builder() {
        /**
         * Both seeds start null and stay null until set; build checks them before the component
         * exists.
         */
        private var seed: DorneviaApp? = null
        private var sdk: ApplicationComponent? = null

        override fun seedInstance(instance: DorneviaApp) {
            // A null app is rejected here at once, while a forgotten setSdk is caught only in
            // build.
            seed = Preconditions.checkNotNull(instance)
        }

        /**
         * Returns the builder so that calls can be chained; the parameter's Kotlin type already
         * rejects null.
         */
        override fun setSdk(sdk: ApplicationComponent): AppComponent.Builder = apply { this.sdk = sdk }

        override fun build(): AndroidInjector<DorneviaApp> {
            // checkBuilderRequirement throws IllegalStateException naming the missing class, so
            // the non-null assertions below cannot fail once both checks pass.
            Preconditions.checkBuilderRequirement(seed, DorneviaApp::class.java)
            Preconditions.checkBuilderRequirement(sdk, ApplicationComponent::class.java)
            return DaggerAppComponent(seed!!, sdk!!)
        }
    }

    companion object {
        /**
         * Lets Java code call DaggerAppComponent.builder() without the Companion qualifier; each
         * call returns a new Builder.
         */
        @JvmStatic
        fun builder(): AppComponent.Builder = Builder()
    }
}
