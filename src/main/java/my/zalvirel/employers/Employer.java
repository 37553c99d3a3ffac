/*
 * Declares an empty final class with no fields or methods.
 */
package my.zalvirel.employers;

public final class Employer
{
}
