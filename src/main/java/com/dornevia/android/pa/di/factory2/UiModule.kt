/*
 * Assembles the networking stack, from resource-configured interceptors up to Retrofit service
 * proxies. Data moves one way through it: Resources feed the auth interceptors, the interceptors
 * feed provideOkHttpClient, the client plus Gson plus the base URL feed provideRetrofit, and that
 * Retrofit feeds each service provider. A single Gson lives in the companion object and is built
 * once when the companion initialises. It maps polymorphic JSON onto program, usage and event
 * subclasses by a label field. The only order the code needs is that each provider's arguments
 * exist before it is called.
 */
package com.dornevia.android.pa.di.factory2

import android.content.Context
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dornevia.android.pa.consent.api.ConsentApi
import com.dornevia.android.pa.consent.api.ConsentUpdateRequest
import com.dornevia.android.pa.consent.api.client.AuthRoutingInterceptor
import com.dornevia.android.pa.consent.api.client.ConsentAuthInterceptor
import com.dornevia.android.pa.consent.api.client.FixMeAuthInterceptor
import com.dornevia.android.pa.consent.api.client.NetworkCheckInterceptor
import com.dornevia.android.pa.consent.api.client.SurveyAuthInterceptor
import com.dornevia.android.pa.events.DataCollectionApi
import com.dornevia.android.pa.events.analytics.BaseEvent
import com.dornevia.android.pa.analytics.ProgramEventMappings
import com.dornevia.android.pa.program.AshaProgram
import com.dornevia.android.pa.program.PersonalProgram
import com.dornevia.android.pa.program.Program
import com.dornevia.android.pa.program.TemplateProgram
import com.dornevia.android.pa.usage.model.ProgramKeyType
import com.dornevia.android.pa.usage.model.UsedPersonalProgramData
import com.dornevia.android.pa.event.model.BaseEvent as PersonalBaseEvent
import com.dornevia.android.pa.consent3.SurveyApi
import com.dornevia.android.pa.fixme.FixMeService
import com.dornevia.android.pa.util.NullableBodyConverterFactory
import com.dornevia.android.pa.util.RuntimeTypeAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class UiModule {
    // Logger that discards every message it receives.
    class SilentLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {}
    }

    fun provideConsentAuthInterceptor(resources: Resources): ConsentAuthInterceptor {
        val subscriptionKey = resources.getString(com.dornevia.pa.R.string.subscription_key)
        val isTestEnvironment = resources.getBoolean(com.dornevia.pa.R.bool.isTestEnvironment)
        val appLauncherName = resources.getString(com.dornevia.pa.R.string.app_launcher_name)
        return ConsentAuthInterceptor(subscriptionKey, isTestEnvironment, appLauncherName)
    }

    fun provideFixMeAuthInterceptor(resources: Resources): FixMeAuthInterceptor {
        val subscriptionKey = resources.getString(com.dornevia.pa.R.string.subscription_key)
        val isTestEnvironment = resources.getBoolean(com.dornevia.pa.R.bool.isTestEnvironmentFixMe)
        val appLauncherName = resources.getString(com.dornevia.pa.R.string.app_launcher_name)
        return FixMeAuthInterceptor(subscriptionKey, isTestEnvironment, appLauncherName)
    }

    /**
     * Every service provider uses whatever Retrofit it receives, so services built from the
     * provideRetrofit instance share its base URL, client and converters.
     */
    fun provideInAppFeedbackService(retrofit: Retrofit): SurveyApi {
        return retrofit.create(SurveyApi::class.java)
    }

    fun provideSslService(retrofit: Retrofit): ConsentUpdateRequest {
        return retrofit.create(ConsentUpdateRequest::class.java)
    }

    fun provideSurveyAuthInterceptor(resources: Resources): SurveyAuthInterceptor {
        val subscriptionKey = resources.getString(com.dornevia.pa.R.string.subscription_key)
        val isTestEnvironment = resources.getBoolean(com.dornevia.pa.R.bool.isTestEnvironmentSurvey)
        val appLauncherName = resources.getString(com.dornevia.pa.R.string.app_launcher_name)
        return SurveyAuthInterceptor(subscriptionKey, isTestEnvironment, appLauncherName)
    }

    /**
     * Storing the application context means an Activity passed in is not kept alive by the
     * interceptor.
     */
    fun provideInternetConnectionInterceptor(context: Context): NetworkCheckInterceptor {
        return NetworkCheckInterceptor(context.applicationContext)
    }


    companion object {

        /**
         * Chooses a Program subclass from the JSON "type" label. Three labels resolve to
         * TemplateProgram, so "standard", "ts_three" and "directional_focus" all parse to the same
         * class, while "streaming" and "personal" get their own.
         */
        private val programFactory =
            RuntimeTypeAdapterFactory.of(Program::class.java, "type", true)
                .apply {
                    listOf(
                        "directional_focus" to TemplateProgram::class.java,
                        "ts_three" to TemplateProgram::class.java,
                        "standard" to TemplateProgram::class.java,
                        "streaming" to AshaProgram::class.java,
                        "personal" to PersonalProgram::class.java
                    ).forEach { (type, clazz) -> registerSubtype(clazz, type) }
                }


        /**
         * Uses the same labels as the program factory for usage data, but every label except
         * "personal" maps to ProgramKeyType itself, so only personal entries parse as
         * UsedPersonalProgramData.
         */
        private val usedFactory =
            RuntimeTypeAdapterFactory.of(ProgramKeyType::class.java, "type", true)
                .apply {
                    listOf(
                        "directional_focus" to ProgramKeyType::class.java,
                        "ts_three" to ProgramKeyType::class.java,
                        "standard" to ProgramKeyType::class.java,
                        "streaming" to ProgramKeyType::class.java,
                        "personal" to UsedPersonalProgramData::class.java
                    ).forEach { (type, clazz) -> registerSubtype(clazz, type) }
                }


        /**
         * Labels come from the "event_type" field, and the subtypes are copied from
         * ProgramEventMappings once, when the companion initialises, so later changes to that map
         * are never seen here.
         */
        private val eventBaseFactory =
            RuntimeTypeAdapterFactory.of(BaseEvent::class.java, "event_type", true).apply {
                ProgramEventMappings.instance.handlerClasses.forEach { (type, clazz) ->
                    registerSubtype(clazz.java, type)
                }
            }

        /**
         * This works the same way with presenterClasses. It is kept as a separate factory because
         * PersonalBaseEvent is a different base type that reuses the same label field name.
         */
        private val eventBasePersonalFactory =
            RuntimeTypeAdapterFactory.of(PersonalBaseEvent::class.java, "event_type", true).apply {
                ProgramEventMappings.instance.presenterClasses.forEach { (type, clazz) ->
                    registerSubtype(clazz.java, type)
                }
            }

        val gson: Gson = GsonBuilder().apply {
            excludeFieldsWithoutExposeAnnotation()
            registerTypeAdapterFactory(programFactory)
            registerTypeAdapterFactory(usedFactory)
            registerTypeAdapterFactory(eventBaseFactory)
            registerTypeAdapterFactory(eventBasePersonalFactory)
            setPrettyPrinting()
        }.create()

    }

    /**
     * Returns the one companion instance, so every caller shares the same Gson rather than getting
     * a fresh one per call.
     */
    fun provideGson(): Gson = gson

    fun provideDataCollectionService(retrofit: Retrofit): DataCollectionApi {
        return retrofit.create(DataCollectionApi::class.java)
    }

    fun provideFixMeService(retrofit: Retrofit): FixMeService {
        return retrofit.create(FixMeService::class.java)
    }

    /**
     * Level BODY makes the interceptor read full request and response bodies, but SilentLogger
     * drops every line, so nothing is printed.
     */
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor(SilentLogger())
        logging.level = HttpLoggingInterceptor.Level.BODY
        return logging
    }

    /**
     * Application interceptors run in the order they are added. The network check goes first, so
     * if it does not proceed, logging and auth never run. The logger also sees each request before
     * the auth interceptor changes it. Connect and read wait up to 60 seconds each, and the write
     * timeout is left at OkHttp's default.
     */
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptors: AuthRoutingInterceptor,
        internetConnectionInterceptor: NetworkCheckInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            addInterceptor(internetConnectionInterceptor)
            addInterceptor(loggingInterceptor)
            addInterceptor(authInterceptors)
        }.build()
    }

    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        resources: Resources
    ): Retrofit {
        // Retrofit rejects a base URL that does not end with "/". Converter factories are tried in
        // the order added, so NullableBodyConverterFactory gets first pick and Gson handles whatever it
        // declines.
        return Retrofit.Builder()
            .baseUrl(resources.getString(com.dornevia.pa.R.string.base_api_url))
            .client(okHttpClient)
            .addConverterFactory(NullableBodyConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun provideConsentService(retrofit: Retrofit): ConsentApi {
        return retrofit.create(ConsentApi::class.java)
    }
}
