/*
 * "What's new" post endpoints: unseen count, paged previews, marking all posts read, one post, and
 * reactions. Both the count and the previews take the same categories list and registration
 * timestamp, so the same values should be passed to both.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.rest.api.response.WhatsNewPostPreviewsResponse
import com.lorremex.trading.data.rest.api.response.WhatsNewPostResponse
import com.lorremex.trading.data.rest.api.response.WhatsNewUnseenCountResponse
import retrofit2.http.PUT
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface WhatsNewApi {

  /**
   * The categories list is sent as repeated categories[] parameters, one per item.
   */
  @GET("v2/posts/count/unseen")
  fun getUnseenCount(
    @Query("categories[]") categories: List<String>,
    @Query("user_registered_at") userRegisteredAt: String
  ): Call<WhatsNewUnseenCountResponse>

  /**
   * The page and size query parameters page through the previews.
   */
  @GET("v2/posts")
  fun getPostPreviews(
    @Query("page") page: Int,
    @Query("size") size: Int,
    @Query("categories[]") categories: List<String>,
    @Query("user_registered_at") userRegisteredAt: String
  ): Call<WhatsNewPostPreviewsResponse>

  /**
   * Takes no id, so the PUT applies to posts in general rather than to one post.
   */
  @PUT("v2/posts/read")
  fun markPostsRead(): Call<EmptyResponse>

  @GET("v2/posts/{id}")
  fun getPost(@Path("id") id: String): Call<WhatsNewPostResponse>

  /**
   * The reaction string becomes a path segment, and the updated post comes back in the reply.
   */
  @PUT("v2/posts/{id}/{reaction}")
  fun reactToPost(
    @Path("id") id: String,
    @Path("reaction") userReaction: String
  ): Call<WhatsNewPostResponse>
}
