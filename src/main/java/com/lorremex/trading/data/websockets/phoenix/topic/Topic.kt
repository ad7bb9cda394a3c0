/*
 * Builds a Phoenix topic name by joining an optional sub-topic to the topic with a colon.
 */
package com.lorremex.trading.data.websockets.phoenix.topic

data class Topic(
    val topic: String,
    val subTopic: String = ""
) {
    /**
     * Set once at construction, so copy gives a fresh value: Topic("asset", "x") gives "asset:x",
     * and Topic("user") gives "user".
     */
    val topicName = createTopicName(topic, subTopic)

    // "topic:subTopic", or the topic alone when there is no sub-topic
    private fun createTopicName(topic: String, subTopic: String = ""): String {
        return when (subTopic.isEmpty()) {
            true -> topic
            false -> String.format(SUB_TOPIC_FORMAT, topic, subTopic)
        }
    }

    companion object {
        private const val SUB_TOPIC_FORMAT = "%s:%s"
    }
}
