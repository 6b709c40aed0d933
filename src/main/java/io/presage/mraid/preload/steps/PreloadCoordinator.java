/*
 * Runs a set of preload steps against a timeout and reports success or failure to a listener.
 * start gives every step one shared observer, which counts answering steps in index, then posts
 * tryFinish on the main looper after the delay. Success comes when every step has answered or when
 * the timer finds all required steps ready. A step failure, a terminated step in mode 1, or a
 * timer that finds a required step not ready reports failure.
 */
package io.presage.mraid.preload.steps;

import android.os.Handler;
import android.os.Looper;

import io.presage.mraid.preload.PreloadListener;

import java.util.LinkedList;
import java.util.List;

public final class PreloadCoordinator {
    private final List<PreloadStep> steps = new LinkedList<>();
    /**
     * Shared by all steps, so it counts reports without knowing which step sent them.
     */
    private final StepObserver observer = new StepObserver() {
        @Override
        public final void onStepTerminated() {
            PreloadCoordinator.this.index++;
            PreloadCoordinator.this.advanceStep();
        }

        @Override
        public final void onStepLoaded() {
            PreloadCoordinator.this.index++;
            // Example: with three steps, the third report makes index 3 and completes the chain;
            // the finished check stops this success after an earlier step failure.
            if (PreloadCoordinator.this.isComplete() && !PreloadCoordinator.this.finished) {
                PreloadCoordinator.this.notifyNext();
            }
        }

        @Override
        public final void onStepFailed() {
            PreloadCoordinator.this.finishChain();
        }
    };
    private int index;
    private boolean finished;
    private int mode;
    private PreloadListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public final void setListener(PreloadListener listener) {
        this.listener = listener;
    }

    // In mode 1 a terminated step fails the whole chain.
    private void advanceStep() {
        if (isSingle()) {
            finishChain();
        } else if (isComplete()) {
            notifyNext();
        }
    }

    private boolean isComplete() {
        return index == steps.size();
    }

    private boolean isSingle() {
        return mode == 1;
    }

    private void notifyNext() {
        // Cancels the posted timeout so tryFinish cannot also run after success.
        cancelPending();
        if (listener != null) {
            listener.onPreloadComplete();
        }
    }

    private void finishChain() {
        cancelPending();
        finished = true;
        if (listener != null) {
            listener.onPreloadFailed();
        }
    }

    public final void addStep(PreloadStep step) {
        steps.add(step);
    }

    public final void start(long delay, int mode) {
        this.mode = mode;
        for (PreloadStep step : steps) {
            // For a web view step, setting the observer is what starts its load.
            step.setObserver(observer);
        }
        scheduleNext(delay);
    }

    private void cancelPending() {
        // A null token clears everything on this coordinator's own handler, which holds only the
        // timeout.
        handler.removeCallbacksAndMessages(null);
    }

    private void scheduleNext(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                PreloadCoordinator.this.tryFinish();
            }
        }, delay);
    }

    // Called when the delay runs out: succeeds if every required step is ready, otherwise releases all steps and fails.
    private void tryFinish() {
        if (allReady()) {
            notifyNext();
            // After success only optional steps are released; required steps are left untouched.
            notifyAdSteps();
        } else {
            closeAll();
            if (listener != null) {
                listener.onPreloadFailed();
            }
        }
    }

    private void notifyAdSteps() {
        for (PreloadStep step : steps) {
            if (step instanceof OptionalStep) {
                step.release();
            }
        }
    }

    // Optional steps count as ready whatever their state.
    private boolean allReady() {
        for (PreloadStep step : steps) {
            if (!step.isReady() && !(step instanceof OptionalStep)) {
                return false;
            }
        }
        return true;
    }

    private void closeAll() {
        for (PreloadStep step : steps) {
            step.release();
        }
    }

    public final void reset() {
        // Empties the coordinator for reuse; mode and listener are kept.
        cancelPending();
        closeAll();
        steps.clear();
        index = 0;
        finished = false;
    }
}
