package com.charleskorn.kaml

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(YamlMapSerializer::class)
public data class YamlMap(val entries: Map<YamlScalar, YamlNode>, override val path: YamlPath) : YamlNode(path) {
    init {
        // Keys are checked in document order so that a duplicate is reported against its first occurrence.
        val encounteredKeys = LinkedHashMap<String, YamlScalar>()

        entries.keys.sortedWith(compareBy({ it.location.line }, { it.location.column }))
            .forEach { key ->
                val duplicate = encounteredKeys[key.content]

                if (duplicate != null) {
                    // The first argument is the earlier key's path and the second is the later
                    // repeated key's path.
                    throw DuplicateKeyException(duplicate.path, key.path, key.contentToString())
                }

                encounteredKeys[key.content] = key
            }
    }

    public companion object {
        public fun serializer(): KSerializer<YamlMap> = YamlMapSerializer
    }

    public override fun contentToString(): String = entries.map { "${it.key.contentToString()}: ${it.value.contentToString()}" }
        .joinToString(", ", prefix = "{", postfix = "}") { it }

    public override fun equivalentContentTo(other: YamlNode): Boolean {
        if (other !is YamlMap) {
            return false
        }

        if (entries.size != other.entries.size) {
            return false
        }

        // Entry order is ignored; after the size check, each entry must have an equivalent key and
        // value pair somewhere in the other map.
        return entries.all { (key, value) ->
            other.entries.any { (otherKey, otherValue) -> otherKey.equivalentContentTo(key) && otherValue.equivalentContentTo(value) }
        }
    }

    /**
     * Gets the map entry identified by [propertyName], or null if there is not one.
     */
    public inline fun <reified T : YamlNode> get(propertyName: String): T? {
        val matchingEntry = entries.entries.firstOrNull { it.key.content == propertyName }
            ?: return null

        // Returns null rather than throwing when the value is a different node type, unlike
        // getScalar.
        return matchingEntry.value as? T
    }

    public fun getKey(propertyName: String): YamlScalar? {
        // Because init rejects repeated key content, at most one key can match here.
        return entries.keys.singleOrNull { it.content == propertyName }
    }

    /**
     * Gets the map entry identified by [propertyName] if it exists and is a scalar, or null if there is not one.
     *
     * @throws IncorrectTypeException If the entry exists but its value is not a scalar.
     */
    public fun getScalar(propertyName: String): YamlScalar? {
        val value = entries.entries.firstOrNull { it.key.content == propertyName }?.value ?: return null

        if (value !is YamlScalar) {
            throw IncorrectTypeException("Value for '$propertyName' is not a scalar.", value.path)
        }

        return value
    }

    /**
     * Every key and value is rebased onto the new path so child paths stay under this map's path.
     */
    override fun withPath(path: YamlPath): YamlMap {
        return copy(
            path = path,
            entries = entries
                .mapKeys { it.key.withPath(replacePathOnChild(it.key, path)) }
                .mapValues { it.value.withPath(replacePathOnChild(it.value, path)) })
    }

    override fun toString(): String = buildString {
        appendLine("map @ $path (size: ${entries.size})")

        entries.forEach { (key, value) ->
            appendLine("- key:")
            // Each line of a nested node's text is indented four spaces so nesting shows in the
            // output.
            key.toString().lines().forEach {
                append("    ")
                appendLine(it)
            }

            appendLine("  value:")
            value.toString().lines().forEach {
                append("    ")
                appendLine(it)
            }
        }
    }.trimEnd()
}
