/*
 * Creates a ModeDetectionManager for dependency injection by collecting seven inputs from
 * providers and passing them to DataModule.createModeDetectionManager. The inputs are a DataModel,
 * a ProcessFactory, a SessionController, a ModeRegistry and a StatusChecker, plus two plain
 * containers: an int array and an ArrayList of ModelInfo, each bound through its own provider.
 * Nothing is resolved at construction. get() reads the providers in field order, and the static
 * provideModeResolver makes the module call and throws NullPointerException on null.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.status.StatusChecker;
import com.dornevia.android.sdk.hearigaids.data.models.ModelInfo;
import com.dornevia.android.sdk.pafirmwareupdate.ProcessFactory;
import com.dornevia.android.sdk.pafirmwareupdate.mode.ModeDetectionManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.device.Factory;
import java.util.ArrayList;
import javax.inject.Provider;

public final class FirmwareUpdateControllerFactory implements Factory<ModeDetectionManager> {

   private final DataModule module;
   private final Provider<DataModel> dataModelProvider;
   private final Provider<ProcessFactory> processFactoryProvider;
   private final Provider<SessionController> sessionProvider;
   private final Provider<ModeRegistry> registryProvider;
   private final Provider<StatusChecker> checkerProvider;
   /**
    * Raw int[] binding: the array is whatever the provider yields, and it is handed on as is,
    * without inspection.
    */
   private final Provider<int[]> intsProvider;
   /**
    * Typed as the concrete ArrayList rather than List, so the binding must supply exactly
    * ArrayList<ModelInfo>.
    */
   private final Provider<ArrayList<ModelInfo>> listProvider;

   public FirmwareUpdateControllerFactory(
      DataModule module,
      Provider<DataModel> dataModelProvider,
      Provider<ProcessFactory> processFactoryProvider,
      Provider<SessionController> sessionProvider,
      Provider<ModeRegistry> registryProvider,
      Provider<StatusChecker> checkerProvider,
      Provider<int[]> intsProvider,
      Provider<ArrayList<ModelInfo>> listProvider) {
      this.module = module;
      this.dataModelProvider = dataModelProvider;
      this.processFactoryProvider = processFactoryProvider;
      this.sessionProvider = sessionProvider;
      this.registryProvider = registryProvider;
      this.checkerProvider = checkerProvider;
      this.intsProvider = intsProvider;
      this.listProvider = listProvider;
   }

   /**
    * Static form of the constructor; every parameter has a distinct type, so passing them in the
    * wrong order fails to compile.
    */
   public static FirmwareUpdateControllerFactory create(
      DataModule module,
      Provider<DataModel> dataModelProvider,
      Provider<ProcessFactory> processFactoryProvider,
      Provider<SessionController> sessionProvider,
      Provider<ModeRegistry> registryProvider,
      Provider<StatusChecker> checkerProvider,
      Provider<int[]> intsProvider,
      Provider<ArrayList<ModelInfo>> listProvider) {
      return new FirmwareUpdateControllerFactory(
         module,
         dataModelProvider,
         processFactoryProvider,
         sessionProvider,
         registryProvider,
         checkerProvider,
         intsProvider,
         listProvider);
   }

   /**
    * Only the module's result is null-checked here; the seven inputs are passed through without
    * checks.
    */
   public static ModeDetectionManager provideModeResolver(
      DataModule module,
      DataModel dataModel,
      ProcessFactory processFactory,
      SessionController session,
      ModeRegistry registry,
      StatusChecker checker,
      int[] ints,
      ArrayList<ModelInfo> list) {
      ModeDetectionManager modeManager =
         module.createModeDetectionManager(dataModel, processFactory, session, registry, checker, ints, list);
      // Throws NullPointerException if createModeDetectionManager returns null.
      dagger.internal.Preconditions.checkNotNullFromProvides(modeManager);
      return modeManager;
   }

   @Override
   public ModeDetectionManager get() {
      // The seven provider reads happen left to right before the module call; if one throws, the
      // later ones are never queried and no manager is built.
      return provideModeResolver(
         module,
         this.dataModelProvider.get(),
         this.processFactoryProvider.get(),
         this.sessionProvider.get(),
         this.registryProvider.get(),
         this.checkerProvider.get(),
         this.intsProvider.get(),
         this.listProvider.get());
   }
}
