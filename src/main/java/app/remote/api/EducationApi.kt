/*
 * Two Retrofit GET calls without parameters, for android education tags and posts, each returned
 * as a Call that the caller runs.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.EducationPostsResponse
import com.lorremex.trading.data.rest.api.response.EducationTagsResponse
import retrofit2.Call
import retrofit2.http.GET

interface EducationApi { // обучающие статьи (посты) и теги к ним

    @GET("v1/education-tags/android")
    fun getEducationTags(): Call<EducationTagsResponse>

    @GET("v1/education-posts/android")
    fun getEducationPosts(): Call<EducationPostsResponse>
}
