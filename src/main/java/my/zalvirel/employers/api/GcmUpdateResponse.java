/*
 * Empty reply type for the GCM registration call, so Gson reads nothing into it.
 */
package my.zalvirel.employers.api;

public class GcmUpdateResponse {
}
