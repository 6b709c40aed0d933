package io.presage.mraid.preload.steps;

/** Stand-in for the Presage (Ogury) SDK's StepObserver (not served): called members only. */
public interface StepObserver {
    void onStepTerminated();

    void onStepLoaded();

    void onStepFailed();
}
