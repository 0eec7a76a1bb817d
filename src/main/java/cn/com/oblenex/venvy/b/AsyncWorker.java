package cn.com.oblenex.venvy.b;

import java.util.concurrent.Callable;

/**
 * Background callable that carries the parameters of its task.
 */
abstract class AsyncWorker<Params, Result> implements Callable<Result> {
    /**
     * Null until executeOnExecutor stores the params for the run.
     */
    Params[] params;
}
