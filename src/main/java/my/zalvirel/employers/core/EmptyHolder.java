/*
 * Package-private class with no fields, methods or behavior.
 */
package my.zalvirel.employers.core;

class EmptyHolder { }
