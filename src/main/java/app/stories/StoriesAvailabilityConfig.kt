package app.stories

import app.remoteconfig.RemoteConfig

/** Whether the remote config offers the stories ("stories_enabled"). */
class StoriesAvailabilityConfig(private val remoteConfig: RemoteConfig) {
    fun isEnabled(): Boolean = remoteConfig.isStoriesEnabled
}
