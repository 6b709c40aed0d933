package io.presage.mraid.preload.steps;

/** Stand-in for the Presage (Ogury) SDK's OptionalStep (a preload step the chain may do without) (not served): called members only. */
public interface OptionalStep extends PreloadStep {
}
