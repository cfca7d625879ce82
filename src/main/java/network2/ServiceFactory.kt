/*
 * Creates service instances for a given interface, plus the auth service that StoredTokenProvider
 * logs in and refreshes through.
 */
package network2

import api.AuthApi

/**
 * Builds the app's Retrofit services: the REST services on the API host, the token service on the
 * auth host.
 */
interface ServiceFactory {
    fun <S> createService(serviceClass: Class<S>): S

    fun createAuthService(): AuthApi
}
