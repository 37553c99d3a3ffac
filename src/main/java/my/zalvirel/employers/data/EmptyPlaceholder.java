/*
 * Declares an empty public class with no members of its own.
 */
package my.zalvirel.employers.data;

public class EmptyPlaceholder {
}
