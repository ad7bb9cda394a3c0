/*
 * List response whose items are parsed as StoryPreview objects.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.stories.StoryPreview

class StoryPreviewsResponse : ListResponse<StoryPreview>()
