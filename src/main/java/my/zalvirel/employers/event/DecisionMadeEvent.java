/*
 * Carries no data, so only its type tells a receiver what happened.
 */
package my.zalvirel.employers.event;

public class DecisionMadeEvent {
}
