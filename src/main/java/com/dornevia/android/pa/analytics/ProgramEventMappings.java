/*
 * Maps event-type strings to Kotlin class references in two fixed lookup tables, built once during
 * static initialization and exposed through getters on a single shared instance. One table pairs
 * six keys with types under the analytics BaseEvent. The other pairs three of those same keys with
 * types under the event.model BaseEvent. Keys that appear only in the first table, such as
 * "used_program", have no entry in the second.
 */
package com.dornevia.android.pa.analytics;

import com.dornevia.android.pa.event.model.ProgramsEvent;
import com.dornevia.android.pa.events.analytics.BaseEvent;
import com.dornevia.android.pa.events.analytics.ProgramEvent;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ProgramEventMappings {
   /**
    * The constructor is private, so this is the only instance, and its getters read the static
    * maps.
    */
   public static final ProgramEventMappings instance;
   private final static Map<String, KClass<? extends BaseEvent>> handlerClasses;
   private final static Map<String, KClass<? extends com.dornevia.android.pa.event.model.BaseEvent>> presenterClasses;

   public final Map<String, KClass<? extends BaseEvent>> getHandlerClasses() {
      return handlerClasses;
   }

   public final Map<String, KClass<? extends com.dornevia.android.pa.event.model.BaseEvent>> getPresenterClasses() {
      return presenterClasses;
   }

   private ProgramEventMappings() {
   }

   static {
      // New and updated personal programs both map to PersonalProgramChangeEvent. mapOf keeps entry order, and
      // a repeated key would keep its last value.
      handlerClasses = MapsKt.mapOf(new Pair[]{TuplesKt.to("initial", Reflection.getOrCreateKotlinClass(ProgramListEvent.class)), TuplesKt.to("new_personal_program", Reflection.getOrCreateKotlinClass(PersonalProgramChangeEvent.class)), TuplesKt.to("updated_personal_program", Reflection.getOrCreateKotlinClass(PersonalProgramChangeEvent.class)), TuplesKt.to("deleted_personal_program", Reflection.getOrCreateKotlinClass(ProgramEvent.class)), TuplesKt.to("used_program", Reflection.getOrCreateKotlinClass(UsedProgramEvent.class)), TuplesKt.to("previous_session_failed_to_send", Reflection.getOrCreateKotlinClass(FailedRequestsEvent.class))});
      // Map.get returns null for any key missing here, such as "deleted_personal_program", so
      // callers must handle a missing presenter type.
      presenterClasses = MapsKt.mapOf(new Pair[]{TuplesKt.to("initial", Reflection.getOrCreateKotlinClass(ProgramsEvent.class)), TuplesKt.to("new_personal_program", Reflection.getOrCreateKotlinClass(com.dornevia.android.pa.event.model.ProgramEvent.class)), TuplesKt.to("updated_personal_program", Reflection.getOrCreateKotlinClass(com.dornevia.android.pa.event.model.ProgramEvent.class))});
      instance = new ProgramEventMappings();
   }
}
