/*
 * Wraps a float-array algorithm behind a process call that turns any failure into a null result.
 * The algorithm is released at most once, either by an explicit release or from finalize.
 */
package com.caldebex.fotorsdk.filter;

import com.caldebex.fotorsdk.filter.algorithms.DefaultAlgorithm;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class AlgorithmRunner {
    static {
        FotorLoggerFactory.createLogger(AlgorithmRunner.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    }

    private Algorithm algorithm;
    private boolean released = false;

    public AlgorithmRunner(ImageFilter.ContextProvider contextProvider) {
        // Every runner starts with a DefaultAlgorithm.
        algorithm = new DefaultAlgorithm();
    }

    public void release() {
        // The released flag keeps a second call, such as the one from finalize after an explicit
        // release, from releasing the algorithm again.
        if (algorithm != null && !released) {
            algorithm.release();
        }
        released = true;
    }

    public interface Algorithm {
        float[] process(float[] inputBuffer);

        void release();
    }

    public float[] process(float[] inputBuffer) {
        // Stays null when there is no algorithm or when it throws, so callers must handle a null
        // buffer.
        float[] outBuffer = null;
        try {
            if (algorithm != null) {
                outBuffer = algorithm.process(inputBuffer);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return outBuffer;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }
}
