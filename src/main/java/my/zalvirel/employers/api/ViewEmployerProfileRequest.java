/*
 * Request type with no fields; Gson renders an instance as {}.
 */
package my.zalvirel.employers.api;

public class ViewEmployerProfileRequest {
}
