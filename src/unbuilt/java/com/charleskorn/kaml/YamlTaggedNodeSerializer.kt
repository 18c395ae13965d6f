/*
 * Converts a YamlTaggedNode to and from a two-element polymorphic structure holding a tag and an
 * inner node. Decoding works only on a YamlPolymorphicInput and takes the tag from its typeName
 * and the node from its contentNode. Encoding writes the tag at element index 0 and the node at
 * index 1 through YamlNodeSerializer.
 */
package com.charleskorn.kaml

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object YamlTaggedNodeSerializer : KSerializer<YamlTaggedNode> {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("com.charleskorn.kaml.YamlTaggedNode", PolymorphicKind.OPEN) {
        element("tag", String.serializer().descriptor)
        element("node", YamlNodeSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): YamlTaggedNode {
        // Any other decoder fails with IllegalStateException, because the tag and content come
        // only from the YAML polymorphic input.
        val polymorphicInput = decoder as? YamlPolymorphicInput
            ?: throw IllegalStateException(
                "This serializer can be used only with Yaml format." +
                    " Expected Decoder to be ${YamlPolymorphicInput::class.simpleName}, got ${decoder::class}",
            )
        return YamlTaggedNode(
            tag = polymorphicInput.typeName,
            innerNode = polymorphicInput.contentNode,
        )
    }

    override fun serialize(encoder: Encoder, value: YamlTaggedNode) {
        val yamlOutput = encoder.asYamlOutput()

        // Both elements are written between beginStructure and endStructure.
        val compositeOutput = yamlOutput.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.tag)
        compositeOutput.encodeSerializableElement(descriptor, 1, YamlNodeSerializer, value.innerNode)
        compositeOutput.endStructure(descriptor)
    }
}
