/*
 * Keeps each collected error as a suppressed exception, with no cause; a null entry in the list
 * makes addSuppressed throw.
 */
package app.exceptions;

import java.util.List;

/**
 * Carries the several errors that one operation collected, as suppressed exceptions.
 */
public final class CompositeException extends RuntimeException {

  public CompositeException(String message, List<Throwable> exceptions) {
    super(message);
    for (Throwable t : exceptions) {
      addSuppressed(t);
    }
  }
}
