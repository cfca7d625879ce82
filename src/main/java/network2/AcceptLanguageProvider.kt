/*
 * Supplies the Accept-Language value; the signature allows null.
 */
package network2

/**
 * Gives the Accept-Language value sent with every request.
 */
interface AcceptLanguageProvider {
    /**
     * (no comment)
     */
    fun getAcceptLanguage(): String?
}
