/*
 * Empty type with no fields or methods, so an instance carries no data.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

public class PullFamilyDeviceResponse {
}
