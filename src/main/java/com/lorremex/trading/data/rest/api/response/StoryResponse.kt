/*
 * Single-object response whose data holds exactly one Story.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.stories.Story

class StoryResponse : SingleResponse<Story>()
