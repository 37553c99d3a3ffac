/*
 * Declares a second empty package-private class with no members or behavior.
 */
package my.zalvirel.employers.ui.applicants;

class ApplicantsPlaceholderTwo {
}
