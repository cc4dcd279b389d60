// Stand-in for the TensorFlow Lite runtime (org.tensorflow.lite's InterpreterFactoryImpl, which the
// served tensorflow-lite-api looks up by name; the runtime's native library can't be had here).
// No model runs: a model file here is the stand-in server's, whose first line gives the shape of
// its float input and output, "1 H W 3"; run() copies the input to the output, so a style is the
// picture itself. Delegates are ignored.
package org.tensorflow.lite;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import org.tensorflow.lite.nnapi.NnApiDelegate;

class InterpreterFactoryImpl implements InterpreterFactoryApi {

    @Override
    public InterpreterApi create(File modelFile, InterpreterApi.Options options) {
        try (BufferedReader in = new BufferedReader(new FileReader(modelFile))) {
            String[] dims = in.readLine().trim().split("\\s+");
            int[] shape = new int[dims.length];
            for (int i = 0; i < dims.length; i++) shape[i] = Integer.parseInt(dims[i]);
            return new Interpreter(shape);
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("not a model: " + modelFile, e);
        }
    }

    @Override
    public InterpreterApi create(ByteBuffer model, InterpreterApi.Options options) {
        // Every buffer is refused here, unlike the TensorFlow Lite runtime, which also loads a
        // model held in a buffer.
        throw new IllegalArgumentException("models are read from files here");
    }

    @Override
    public String runtimeVersion() {
        return "stand-in";
    }

    @Override
    public String schemaVersion() {
        return "3";
    }

    @Override
    public NnApiDelegate.PrivateInterface createNnApiDelegateImpl(NnApiDelegate.Options options) {
        throw new UnsupportedOperationException("no NNAPI here");
    }

    private static final class Interpreter implements InterpreterApi {
        private final FloatTensor tensor;

        Interpreter(int[] shape) {
            tensor = new FloatTensor(shape);
        }

        @Override
        public void run(Object input, Object output) {
            ByteBuffer in = ((ByteBuffer) input).duplicate();
            in.rewind();
            ByteBuffer out = (ByteBuffer) output;
            in.limit(Math.min(in.capacity(), out.remaining()));
            out.put(in);
        }

        @Override
        public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
            run(inputs[0], outputs.get(0));
        }

        @Override
        public void allocateTensors() {
        }

        @Override
        public void resizeInput(int index, int[] dims) {
        }

        @Override
        public void resizeInput(int index, int[] dims, boolean strict) {
        }

        @Override
        public int getInputTensorCount() {
            return 1;
        }

        @Override
        public int getInputIndex(String opName) {
            // Any name gives index 0 here, where the runtime throws for a name that is no input.
            return 0;
        }

        @Override
        public Tensor getInputTensor(int index) {
            // Any index gives the one shared tensor here, for input and output alike, where the
            // runtime throws for an index out of range.
            return tensor;
        }

        @Override
        public int getOutputTensorCount() {
            return 1;
        }

        @Override
        public int getOutputIndex(String opName) {
            return 0;
        }

        @Override
        public Tensor getOutputTensor(int index) {
            return tensor;
        }

        @Override
        public Long getLastNativeInferenceDurationNanoseconds() {
            return null;
        }

        @Override
        public void close() {
        }
    }

    private static final class FloatTensor implements Tensor {
        private final int[] shape;

        FloatTensor(int[] shape) {
            this.shape = shape;
        }

        @Override
        public DataType dataType() {
            return DataType.FLOAT32;
        }

        @Override
        public int numDimensions() {
            return shape.length;
        }

        @Override
        public int numBytes() {
            return numElements() * 4;
        }

        @Override
        public int numElements() {
            int n = 1;
            for (int d : shape) n *= d;
            return n;
        }

        @Override
        public int[] shape() {
            return shape.clone();
        }

        @Override
        public int[] shapeSignature() {
            return shape.clone();
        }

        @Override
        public int index() {
            return 0;
        }

        @Override
        public String name() {
            return "image";
        }

        @Override
        public QuantizationParams quantizationParams() {
            return new QuantizationParams(0f, 0);
        }

        @Override
        public ByteBuffer asReadOnlyBuffer() {
            return ByteBuffer.allocate(numBytes()).asReadOnlyBuffer();
        }
    }
}
