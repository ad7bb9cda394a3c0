/*
 * Fetches cashier data through the static API service: the resource paths under a given path, the
 * raw body of one resource, and the dependency list. Each call gets the service from the provider
 * again and unwraps the response's data field.
 */
package app.cashier2

import app.cookies.TradingApiServices
import okhttp3.ResponseBody

class CashierRepository(private val apiServiceProvider: TradingApiServices) {

    suspend fun getCashierResources(path: String): List<String> {
        val apiService = apiServiceProvider.getStaticApiService()
        val response = apiService.getCashierResources(path)
        return response.data.resources
    }

    suspend fun fetchResource(path: String): ResponseBody {
        val apiService = apiServiceProvider.getStaticApiService()
        return apiService.getBinary(path)
    }

    suspend fun getCashierDependencies(): List<String> {
        val apiService = apiServiceProvider.getStaticApiService()
        val response = apiService.getCashierDependencies()
        return response.data.dependencies
    }
}
