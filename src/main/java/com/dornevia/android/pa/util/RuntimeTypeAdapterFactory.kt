/*
 * Maps a base type to and from JSON through a label field. registerSubtype fills two maps, and
 * create snapshots them into delegate adapters keyed by label and by subtype. Reading parses a
 * tree, takes the label and hands the tree to that label's delegate. Writing finds the delegate by
 * the value's exact class and, unless maintainType, puts the label in front. Subtypes must be
 * registered before create runs, because later registrations miss the snapshot.
 */
package com.dornevia.android.pa.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson factory for a polymorphic base type whose JSON names its subtype in a label field.
 * Several labels may decode to the same subtype; a subtype is written with the first label
 * registered for it. With maintainType the label field is left to the subtype's own fields.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String,
    private val maintainType: Boolean
) : TypeAdapterFactory {

    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A reused label throws IllegalArgumentException before either map is touched; a reused
        // subtype is allowed.
        require(!labelToSubtype.containsKey(label)) { "labels must be unique: $label" }
        labelToSubtype[label] = type
        subtypeToLabel.putIfAbsent(type, label)
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Matching is on the exact raw class, so a request for a subtype gets null and Gson falls
        // back to other factories.
        if (type.rawType != baseType) return null
        // getDelegateAdapter skips this factory, so the subtypes' adapters don't loop back into
        // it.
        val labelToDelegate = labelToSubtype.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        val subtypeToDelegate = subtypeToLabel.keys.associateWith { gson.getDelegateAdapter(this, TypeToken.get(it)) }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val element = Streams.parse(reader)
                if (element.isJsonNull) return null
                // Example: for {"kind":"a","x":1} with field kind and no maintainType, the label
                // is removed, so the delegate for "a" reads {"x":1}.
                val labelElement = if (maintainType) element.asJsonObject.get(typeFieldName)
                else element.asJsonObject.remove(typeFieldName)
                    ?: throw JsonParseException("cannot deserialize $baseType: no field named $typeFieldName")
                val label = labelElement?.asString
                    ?: throw JsonParseException("cannot deserialize $baseType: no field named $typeFieldName")
                val delegate = labelToDelegate[label]
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // Lookup is by exact class, so a subclass of a registered subtype is not found.
                val srcType = (value as Any).javaClass
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<Any>?
                    ?: throw JsonParseException("cannot serialize ${srcType.name}; did you forget to register a subtype?")
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (maintainType) {
                    Streams.write(jsonObject, out)
                    return
                }
                // A fresh object lets the label come first, ahead of the subtype's own fields.
                val clone = com.google.gson.JsonObject()
                clone.add(typeFieldName, JsonPrimitive(subtypeToLabel.getValue(srcType)))
                jsonObject.entrySet().forEach { (key, element: JsonElement) -> clone.add(key, element) }
                Streams.write(clone, out)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType)
    }
}
