package com.ralnetra.android.util;

import com.ralnetra.android.babycam.logging.Babies;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * One-shot background job: {@link #start()} runs {@link #inBackground()} on an I/O thread
 * (RxJava's {@code Schedulers.io()}), so blocking calls such as a synchronous Retrofit execute do
 * not run on the main thread. Results are delivered by the job itself (e.g. posted on the
 * EventBus, whose subscribers choose their thread).
 */
public abstract class ParallelTask {

    public ParallelTask() {
    }

    /**
     * The work to run off the main thread.
     */
    public abstract void inBackground();

    /**
     * Starts the job and returns at once. An exception thrown by {@link #inBackground()} is
     * logged.
     */
    public void start() {
        Completable.fromAction(this::inBackground)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> { },
                        error -> Babies.COMMON.e(error, "Background task failed"));
    }
}
