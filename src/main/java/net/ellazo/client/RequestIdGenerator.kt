package net.ellazo.client

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import java.util.Locale

object RequestIdGenerator {

    // Case-insensitive id built from a request's path and HTTP method
    @JvmStatic
    fun hashKey(url: String, method: String): Int = (url.lowercase(Locale.US) + method.lowercase(Locale.US)).hashCode()

    /**
     * Throws when the annotation is not GET, POST, PATCH, PUT or
     * DELETE, as neither path nor method can be read.
     */
    @Throws(IllegalArgumentException::class)
    fun generateId(basePath: String, annotation: Annotation): Int {
        val path = getAnnotationPath(annotation)
        val method = getMethodName(annotation)

        if (path == null || method == null) {
            throw IllegalArgumentException("Could not generate id for method!")
        }
        val url = buildPath(basePath, path)
        // The same path and method in any letter case give the same id, e.g. "/api/users" with GET
        // hashes "/api/usersget".
        return hashKey(url, method)
    }

    // A method path starting with '/' is used as is, otherwise it is appended to the base path
    private fun buildPath(basePath: String, pathFromMethod: String): String = if (pathFromMethod.startsWith('/')) {
        pathFromMethod
    } else {
        // No separator is added, so basePath needs a trailing '/': "/api/" + "users" gives
        // "/api/users".
        basePath + pathFromMethod
    }

    private fun getAnnotationPath(annotation: Annotation): String? = when (annotation) {
        is GET -> annotation.value
        is POST -> annotation.value
        is PATCH -> annotation.value
        is PUT -> annotation.value
        is DELETE -> annotation.value
        else -> null
    }

    private fun getMethodName(annotation: Annotation): String? {
        return when (annotation) {
            is GET -> "GET"
            is POST -> "POST"
            is PATCH -> "PATCH"
            is PUT -> "PUT"
            is DELETE -> "DELETE"
            else -> null
        }
    }

}
