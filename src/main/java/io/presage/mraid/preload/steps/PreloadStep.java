/*
 * One preload unit: takes an observer, reports readiness, releases its resources.
 */
package io.presage.mraid.preload.steps;

public interface PreloadStep {

    void setObserver(StepObserver observer);

    boolean isReady();

    void release();
}
