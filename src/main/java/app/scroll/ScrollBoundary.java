/*
 * Reports whether a scrolling view has reached its start edge or its end edge.
 */
package app.scroll;

public interface ScrollBoundary {
    boolean isAtEnd();

    boolean isAtStart();
}
