package my.zalvirel.employers.api;

/**
 * Reply to a logout. Nothing in it is read.
 */
public class LogoutResponse {
}
