package net.ellazo.methods

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Keys that name one endpoint of a Retrofit interface by its HTTP method and full path, so an
 * interceptor can find the settings of the method a request came from.
 */
object MethodKeys {

    /**
     * The key of the endpoint that a Retrofit method annotation declares, under basePath (the path
     * of the base URL). An absolute annotation path ("/x") keeps its own root. Throws
     * IllegalArgumentException for an annotation that declares no endpoint.
     */
    fun generateId(basePath: String, annotation: Annotation): Int {
        val (method, relativePath) = when (annotation) {
            is GET -> "GET" to annotation.value
            is POST -> "POST" to annotation.value
            is PUT -> "PUT" to annotation.value
            is PATCH -> "PATCH" to annotation.value
            is DELETE -> "DELETE" to annotation.value
            is HEAD -> "HEAD" to annotation.value
            else -> throw IllegalArgumentException("Not an HTTP method annotation: $annotation")
        }
        val path = if (relativePath.startsWith("/")) {
            relativePath
        } else {
            basePath.trimEnd('/') + "/" + relativePath
        }
        return hashKey(path.substringBefore('?'), method)
    }

    /**
     * The key of a request by its encoded path and method; equal to generateId for the endpoint
     * that serves it when the path has no placeholders.
     */
    fun hashKey(path: String, method: String): Int = "${method.uppercase()} $path".hashCode()
}
