/*
 * Story endpoints: fetch one story by numeric id, mark it seen, and list story previews filtered
 * by status and categories.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.rest.api.response.StoryPreviewsResponse
import com.lorremex.trading.data.rest.api.response.StoryResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface StoriesApi {

  @GET("v1/stories/{id}")
  fun getStory(
    @Path("id") id: Long
  ): Call<StoryResponse>

  /**
   * A POST to the story's seen path, with no body.
   */
  @POST("v1/stories/{id}/seen")
  fun markStorySeen(
    @Path("id") id: Long
  ): Call<EmptyResponse>

  /**
   * Retrofit repeats a List query value once per item, so ["a","b"] becomes
   * categories[]=a&categories[]=b; an empty list sends no categories parameter.
   */
  @GET("v1/stories")
  fun getStories(
    @Query("status") status: String,
    @Query("categories[]") categories: List<String>
  ): Call<StoryPreviewsResponse>
}
