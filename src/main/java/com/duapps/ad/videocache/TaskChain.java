/*
 * Runs a list of transformer steps in sequence, each taking the previous step's result, starting
 * from null. start hands the step list to runStep, which schedules one step at a time on
 * EventBus's single worker thread (kind 1, the only kind then adds) or the main thread (kind 0),
 * and each running step schedules the next. After the last step the list is cleared, so a chain
 * runs once.
 */
package com.duapps.ad.videocache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaskChain<T> {
    public ArrayList<ChainStep<T>> steps = new ArrayList<>();
    private ChainResult<T> resultHolder;

    public final TaskChain<T> then(ChainTransformer<T> chainTransformer) {
        this.steps.add(new ChainStep(1, chainTransformer));
        return this;
    }

    public final void start() {
        if (this.steps.size() > 0) {
            this.resultHolder = null;
            // Steps are read through a read-only view of the same list that then adds to.
            runStep(Collections.unmodifiableList(this.steps), 0, null);
        }
    }

    /**
     * The next step is scheduled from inside a posted task, so a long chain does not deepen the
     * call stack.
     */
    final void runStep(final List<ChainStep<T>> list, final int stepIndex, final T lastResult) {
        if (stepIndex >= list.size()) {
            this.steps.clear();
            return;
        }
        final ChainStep<T> chainStep = list.get(stepIndex);
        if (chainStep.kind == 1) {
            EventBus.instance.worker.execute(new Runnable() {
                public final void run() {
                    try {
                        // An exception from a step is swallowed and no later step is scheduled, so
                        // the chain stops and steps is not cleared.
                        TaskChain.this.runStep(list, stepIndex + 1, chainStep.transformer.apply(lastResult));
                    } catch (Exception e) {
                    }
                }
            });
        } else if (chainStep.kind == 0) {
            EventBus.instance.mainHandler.post(new Runnable() {
                public final void run() {
                    try {
                        TaskChain.this.runStep(list, stepIndex + 1, chainStep.transformer.apply(lastResult));
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public interface ChainTransformer<T> {
        T apply(T t);
    }

    public static final class ChainStep<T> {
        int kind;
        ChainTransformer<T> transformer;

        public ChainStep(int kind, ChainTransformer<T> chainTransformer) {
            this.kind = kind;
            this.transformer = chainTransformer;
        }
    }

    interface ChainResult<T> {
    }
}
