/*
 * Runs a subclass's blocking inBackground work through an RxJava Single and routes its outcome to
 * processResult or processError on the held callback. Callers chain withData and withCallback and
 * then call start. Data must be set first, while a missing callback just drops the outcome.
 * handleResult, handleError and close share the callback and disposable fields.
 */
package com.ralnetra.accountsdk.util

import com.ralnetra.accountsdk.callback.BaseCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.LoginFailedException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.io.Closeable
import java.io.IOException

/**
 * One-shot background job: inBackground runs on subscribeScheduler, the callback runs on
 * observeScheduler, then the task closes itself. With disposePrevious false, a run's end leaves the
 * task open for the runs still going, and only close ends it.
 */
abstract class ParallelTask<C : BaseCallback, S, D : Any>(
        private val disposePrevious: Boolean = true
) : Closeable {
    /**
     * Cleared by close, so outcomes arriving afterwards reach no callback.
     */
    private var callback: C? = null
    /**
     * Read inside the callable, so a missing withData surfaces as an error through handleError
     * rather than from start.
     */
    lateinit var data: D
        private set
    /**
     * Starts out disposed, so the first dispose call does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    protected open fun observeScheduler(): Scheduler = AndroidSchedulers.mainThread()
    protected open fun subscribeScheduler(): Scheduler = Schedulers.io()

    @Throws(
        ApiException::class,
        ApiUnknownException::class,
        LoginFailedException::class,
        UserNotLoggedInException::class,
        IOException::class,
        InterruptedException::class
    )
    protected abstract fun inBackground(data: D): Result<S>

    protected abstract fun processResult(callback: C, result: Result<S>)
    protected abstract fun processError(callback: C, error: Throwable)

    /**
     * Carries another result's error over to this task's type. A result without an error becomes
     * ApiUnknownException, even if it holds a value.
     */
    fun <T> getResult(result: Result<T>): Result<S> = when {
        result.error != null -> Result(result.error)
        else -> Result(ApiUnknownException())
    }

    private fun applySchedulers(source: Single<Result<S>>) = source.compose {
        it.subscribeOn(subscribeScheduler()).observeOn(observeScheduler())
    }

    private fun dispose() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun handleError(error: Throwable) {
        callback?.let {
            processError(it, error)
        }

        // With disposePrevious false, the task stays open for overlapping runs.
        if (disposePrevious) close()
    }

    private fun handleResult(result: Result<S>) {
        callback?.let {
            when {
                // A failure can therefore reach processError either as a returned error Result or
                // as a thrown exception via handleError.
                result.error != null -> processError(it, result.error)
                else -> processResult(it, result)
            }
        }

        if (disposePrevious) close()
    }

    override fun close() {
        dispose()
        callback = null
    }

    /**
     * With disposePrevious true, a new start cancels the previous run. Otherwise runs overlap and
     * their disposables are not kept, so close only detaches the callback from them.
     */
    fun start(): Closeable {
        if (disposePrevious) {
            dispose()
        }

        val disposable = applySchedulers(
                Single.fromCallable { inBackground(data) })
                .subscribe(::handleResult, ::handleError)

        if (disposePrevious) {
            this.disposable = disposable
        }

        return this
    }

    fun withData(data: D): ParallelTask<C, S, D> {
        this.data = data
        return this
    }

    fun withCallback(callback: C): ParallelTask<C, S, D> {
        this.callback = callback
        return this
    }
}
