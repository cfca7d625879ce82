/*
 * Supplies the device type, which is never null, and the device model, which may be null.
 */
package network2

/**
 * The device the requests come from, sent in the ASIAPLAY-DEVICE-* headers.
 */
interface ApplicationProfile {
    val deviceType: String
    val deviceModel: String?
}
