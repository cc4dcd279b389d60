/*
 * Runs Runnables on one background thread that owns an EGL context bound to a 1x1 offscreen
 * pbuffer, so GL calls made from them have a current context. getInstance lazily creates the
 * shared GLRenderThread, whose constructor starts its GLThread. runSync, runAsync and runPriority
 * each feed a separate list guarded by the GLThread monitor, then wake the loop through its
 * GLThreadLock. On its first pass the loop makes the context current through EglHelper, then
 * drains the queued, final and event lists in that order. quit sets the exit flag, joins the
 * thread and clears the singleton, so a later getInstance starts a new thread.
 */
package com.caldebex.libcge.render;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import com.caldebex.libcge.gpu.ConfigChooser;
import com.caldebex.libcge.gpu.ContextFactory;
import com.caldebex.libcge.gpu.GPUImageRenderer;
import com.caldebex.libcge.gpu.PbufferSurfaceFactory;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderThread extends RenderQueue {
    /**
     * Written by getInstance and cleared by quit, both under the GLRenderThread.class monitor.
     */
    private static GLRenderThread instance;

    /**
     * The seven-argument constructor leaves windowSurfaceFactory null and sets preserveContext, so
     * the loop keeps its context and renders into a 1x1 pbuffer made by the PbufferSurfaceFactory;
     * renderer is null, so no renderer callbacks run.
     */
    private GLThread thread = new GLThread(null, 1, 1, new ConfigChooser(8, 8, 8, 8, 16, 0), new ContextFactory(), new PbufferSurfaceFactory.Default(), null);

    private GLRenderThread() {
        // The thread starts during construction, so every instance has a live GL thread until
        // quit.
        thread.start();
    }

    /**
     * Static synchronized locks GLRenderThread.class, so two racing first calls still create only
     * one instance.
     */
    public synchronized static GLRenderThread getInstance() {
        if (instance == null)
            instance = new GLRenderThread();
        return instance;

    }

    @Override
    public void quit() {
        System.err.println("GPU Render queue request quit");
        // Blocks until the GL thread's run returns; pending runAsync events still run first
        // because shouldExit waits for an empty event queue.
        thread.requestExit();
        synchronized (GLRenderThread.class) {
            // The field is cleared only if it still points here, so quitting an old instance after
            // a new one was created leaves the new one registered.
            if (instance == this)
                instance = null;
        }
    }


    @Override
    public void runAsync(final Runnable runnable) {
        // Null is ignored; the wrapper goes to eventQueue, which each pass drains after the queued
        // and final tasks.
        if (runnable != null)
            thread.queueEvent(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
    }


    @Override
    public void runPriority(Runnable runnable) {
        // Goes to finalTasks; if several arrive before the loop drains them, only the latest runs,
        // and it runs after every queued task of that pass.
        thread.queueFinalTask(runnable);
    }


    @Override
    public void runSync(final Runnable runnable) {
        if (runnable != null) {
            // Starts with zero permits, so acquire blocks until the task's finally releases one,
            // even when runnable throws.
            final Semaphore semaphore = new Semaphore(0);
            thread.queueTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } finally {
                        semaphore.release();
                    }
                }
            });
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                // An interrupted caller stops waiting and restores its interrupt flag; the task
                // may still run later on the GL thread.
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Worker that owns the EGL context and runs guardedRun; its loop flags are guarded by lock,
     * while the three task lists are guarded by the GLThread monitor.
     */
    class GLThread extends Thread {
        private GLThread(GPUImageRenderer renderer, int width, int height, GLSurfaceView.EGLConfigChooser configChooser,
                         GLSurfaceView.EGLContextFactory contextFactory, GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory,
                         PbufferSurfaceFactory gpuHelper, GLSurfaceView.GLWrapper wrapper) {
            this.renderer = renderer;
            this.width = width;
            this.height = height;

            glWrapper = wrapper;
            this.configChooser = configChooser;
            this.contextFactory = contextFactory;
            this.windowSurfaceFactory = windowSurfaceFactory;
            this.gpuHelper = gpuHelper;
        }

        public GLThread(GPUImageRenderer renderer, int width, int height,
                        GLSurfaceView.EGLConfigChooser configChooser, GLSurfaceView.EGLContextFactory contextFactory, PbufferSurfaceFactory gpuHelper, GLSurfaceView.GLWrapper glWrapper) {
            // A null window surface factory sends guardedRun down the offscreen path, and
            // preserveContext makes the loop acquire and keep the context instead of releasing it.
            this(renderer, width, height, configChooser, contextFactory, null, gpuHelper, glWrapper);
            this.preserveContext = true;
        }

        private Runnable takeEvent() {
            synchronized (this) {
                if (!eventQueue.isEmpty()) {
                    // Removes from the front, so events run in the order they were queued.
                    return eventQueue.remove(0);
                }
            }
            return null;
        }

        private Runnable takeQueuedTask() {
            synchronized (this) {
                if (queuedTasks.size() > 0) {
                    return queuedTasks.remove(0);
                }
            }
            return null;
        }

        // Only the most recently queued final task runs; older ones are dropped.
        private Runnable takeFinalTask() {
            synchronized (this) {
                if (finalTasks.size() > 0) {
                    Runnable task = finalTasks.remove(finalTasks.size() - 1);
                    finalTasks.clear();
                    return task;
                }
            }
            return null;
        }

        /**
         * Each pass waits on lock until work is requested, builds the surface when a context is
         * first acquired, fires the renderer callbacks, then drains tasks. A task exception is
         * logged and the next task runs; an exception from EGL setup ends the loop through the
         * outer catch, and the finally releases the renderer, surface, lock ownership and context.
         */
        private void guardedRun() throws InterruptedException {
            this.eglHelper = new EglHelper(configChooser, contextFactory, windowSurfaceFactory, gpuHelper, glWrapper);

            try {
                GL10 gl = null;
                boolean acquireContext = false;
                boolean createSurface = false;
                // Both start true so the first pass with a surface calls onSurfaceCreated and
                // onSurfaceChanged.
                boolean createContext = true;
                boolean sizeChanged = true;
                // Size is read once; later changes to width or height never reach onSurfaceChanged
                // here.
                int w = width;
                int h = height;

                while (true) {

                    if (shouldExit())
                        return;
                    boolean runTasks = false;

                    synchronized (lock) {
                        // Reset every pass, so a context grab is acted on only in the pass that
                        // made it.
                        acquireContext = false;
                        while (true) {
                            // A non-preserving thread drops any held context on its first pass and
                            // flags surfaceCreated, waking any waiters.
                            if (!preserveContext) {
                                if (!surfaceCreated) {
                                    releaseEglContext();
                                    surfaceCreated = true;
                                    lock.notifyAll();
                                }
                            } else {
                                //获取egl环境
                                if (!eglContextHeld && lock.tryAcquire(this)) {
                                    eglContextHeld = true;
                                    this.eglHelper.start();
                                    // renderPending forces one pass out of the wait below, so the
                                    // surface is built right after the context even if nothing is
                                    // queued.
                                    renderPending = true;
                                    acquireContext = true;
                                }
                            }


                            // Checked inside the wait loop so the notifyAll from requestExit can
                            // end a waiting thread.
                            if (shouldExit()) {
                                return;
                            }


                            // One flag covers all three lists, so a single wake drains everything
                            // that has piled up.
                            if (renderRequested) {
                                createSurface = false;
                                runTasks = true;
                                renderRequested = false;
                                break;
                            }

                            // For a preserving thread surfaceCreated stays false, so this branch
                            // only ends the wait; the surface is then created because
                            // acquireContext was set.
                            if (preserveContext && eglContextHeld && renderPending) {
                                createSurface = false;
                                renderPending = false;
                                if (preserveContext) {
                                    if (surfaceCreated) {
                                        surfaceCreated = false;
                                        lock.notifyAll();
                                        createSurface = true;
                                    }
                                }
                                break;
                            }

                            // Woken by notifyAll from the queue methods, requestExit or the lock
                            // methods.
                            lock.wait();
                        }

                    }

                    // A freshly acquired context needs both a surface and the onSurfaceCreated
                    // callback.
                    if (acquireContext) {
                        createSurface = true;
                        createContext = true;
                    }
                    if (createSurface) {
                        // The window path needs surfaceHolder; with no window factory a width by
                        // height pbuffer is made current instead, 1 by 1 for the shared instance.
                        if (windowSurfaceFactory != null) {
                            gl = (GL10) this.eglHelper.createSurface(surfaceHolder);
                        } else if (gpuHelper != null) {
                            gl = (GL10) this.eglHelper.createOffscreenSurface(width, height);
                        }
                        sizeChanged = true;
                        createSurface = false;
                    }

                    if (createContext) {
                        if (this.renderer != null)
                            this.renderer.onSurfaceCreated(gl, this.eglHelper.eglConfig);
                        createContext = false;
                    }

                    if (sizeChanged) {
                        if (this.renderer != null)
                            this.renderer.onSurfaceChanged(gl, w, h);
                        sizeChanged = false;
                    }


                    // Per pass: all runSync tasks, then the latest runPriority task, then runAsync
                    // events. shouldExit is checked after each run, so once exit is requested and
                    // eventQueue is empty a batch can stop midway.
                    if (runTasks) {
                        Runnable task = takeQueuedTask();
                        while (task != null) {
                            try {
                                task.run();
                            } catch (Exception e) {
                                System.err.println("CGE error:" + e.getMessage());
                                e.printStackTrace();
                            }
                            if (shouldExit())
                                return;
                            task = takeQueuedTask();
                        }
                        task = takeFinalTask();
                        while (task != null) {
                            try {
                                task.run();
                            } catch (Exception e) {
                                System.err.println("CGE error:" + e.getMessage());
                                e.printStackTrace();
                            }
                            if (shouldExit())
                                return;
                            task = takeFinalTask();
                        }
                        task = takeEvent();
                        while (task != null) {
                            try {
                                task.run();
                            } catch (Exception e) {
                                System.err.println("CGE error:" + e.getMessage());
                                e.printStackTrace();
                            }
                            if (shouldExit())
                                return;
                            task = takeEvent();
                        }

                        // Returns to the top without swapping; tasks queued meanwhile have set
                        // renderRequested again, so the next pass skips the wait.
                        continue;
                    }
                    // Only a window surface is swapped, throttled by the 10 ms sleep; with
                    // surfaceHolder null the loop just goes back to waiting.
                    if (w > 0 && h > 0 && surfaceHolder != null) {
                        eglHelper.swap();
                        Thread.sleep(10);
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                // Runs even after an exception; lock is held so surface, ownership and context are
                // released together.
                if (renderer != null)
                    renderer.release();

                synchronized (lock) {
                    releaseEglContext();
                    eglHelper.finish();
                }
            }
        }

        private boolean shouldExit() {
            synchronized (lock) {
                // After exit is requested this is true only once eventQueue is empty, so pending
                // runAsync work still runs; queued and final tasks do not keep the thread alive.
                if (exited)
                    return eventQueue.isEmpty();
                return false;
            }
        }

        private void releaseEglContext() {
            // Does nothing unless the context is held; destroys only the surface, while the
            // context lives on until finish.
            if (eglContextHeld) {
                eglContextHeld = false;
                this.eglHelper.destroySurface();
                lock.releaseOwnership(this);
            }
        }

        /**
         * Called from another thread: wakes the loop, then blocks in join until run returns. An
         * interrupt during join stops the wait and sets the interrupt flag again.
         */
        public void requestExit() {
            synchronized (lock) {
                exited = true;
                lock.notifyAll();
            }
            try {
                join();
            } catch (final InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        public void queueEvent(Runnable r) {
            // Each queue method locks this for the list and then lock for the flag, always in that
            // order, and sets renderRequested so a waiting loop wakes.
            synchronized (this) {
                eventQueue.add(r);
                synchronized (lock) {
                    renderRequested = true;
                    lock.notifyAll();
                }
            }
        }

        public void queueTask(Runnable r) {
            synchronized (this) {
                queuedTasks.add(r);
                synchronized (lock) {
                    renderRequested = true;
                    lock.notifyAll();
                }
            }
        }


        public void queueFinalTask(Runnable r) {
            synchronized (this) {
                finalTasks.add(r);
                synchronized (lock) {
                    renderRequested = true;
                    lock.notifyAll();
                }
            }
        }

        @Override
        public void run() {
            setName("GLThread " + getId());
            try {
                guardedRun();
            } catch (InterruptedException e) {
                // fall thru and exit normally
            } finally {
                // Runs even on failure, so exited is set and the owner slot is freed.
                lock.markExited(this);
            }
        }

        /**
         * Acts both as the monitor for every loop flag and as an ownership slot; ownerThread is
         * the enclosing GLThread's field.
         */
        private class GLThreadLock {
            public boolean tryAcquire(GLThread thread) {
                synchronized (this) {
                    // Succeeds when the slot is empty or already held by this thread, so repeated
                    // calls by the owner also succeed.
                    if (ownerThread == thread || ownerThread == null) {
                        ownerThread = thread;
                        notifyAll();
                        return true;
                    }
                }
                return false;
            }

            public void markExited(GLThread thread) {
                synchronized (this) {
                    thread.exited = true;
                    if (ownerThread == thread) {
                        ownerThread = null;
                    }
                    notifyAll();
                }
            }

            public void releaseOwnership(GLThread thread) {
                synchronized (this) {
                    if (ownerThread == thread) {
                        ownerThread = null;
                    }
                    notifyAll();
                }
            }
        }

        /**
         * Set by the queue methods and cleared when a drain pass starts; guarded by lock.
         */
        private boolean renderRequested;
        private boolean renderPending;
        private int width;
        private int height;
        private final GLThreadLock lock = new GLThreadLock();
        /**
         * Set by requestExit and markExited and read through shouldExit.
         */
        private boolean exited;


        /**
         * All three lists are guarded by the GLThread monitor; queuedTasks and eventQueue are
         * FIFO, while finalTasks yields only its last entry per drain.
         */
        private final ArrayList<Runnable> queuedTasks = new ArrayList<Runnable>();
        private final ArrayList<Runnable> finalTasks = new ArrayList<Runnable>();
        private final ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();

        private GPUImageRenderer renderer;
        private boolean eglContextHeld;
        private boolean preserveContext;
        private EglHelper eglHelper;
        private GLSurfaceView.EGLConfigChooser configChooser;
        private GLSurfaceView.EGLContextFactory contextFactory;
        private GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory;
        private PbufferSurfaceFactory gpuHelper;
        private boolean surfaceCreated;
        private GLSurfaceView.GLWrapper glWrapper;
        private GLThread ownerThread;
        /**
         * This class never assigns it; while it stays null the loop never swaps.
         */
        public SurfaceHolder surfaceHolder;
    }


    /**
     * Holds the EGL display, config, context and current surface for one GLThread; start must run
     * before either create method, and finish releases the context and display.
     */
    class EglHelper {
        private GLSurfaceView.EGLConfigChooser configChooser;
        private GLSurfaceView.EGLContextFactory contextFactory;
        private GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory;
        private PbufferSurfaceFactory surfaceCallback;
        private GLSurfaceView.GLWrapper glWrapper;

        public EglHelper(GLSurfaceView.EGLConfigChooser configChooser, GLSurfaceView.EGLContextFactory contextFactory,
                         GLSurfaceView.EGLWindowSurfaceFactory windowSurfaceFactory, PbufferSurfaceFactory surfaceCallback, GLSurfaceView.GLWrapper glWrapper) {
            this.configChooser = configChooser;
            this.contextFactory = contextFactory;
            this.windowSurfaceFactory = windowSurfaceFactory;
            this.surfaceCallback = surfaceCallback;
            this.glWrapper = glWrapper;
        }

        /**
         * Unbinds and destroys any current surface first, then builds a pbuffer from an attribute
         * list ended by EGL_NONE and makes it current with the kept context. It throws if no
         * surface results or eglMakeCurrent fails, which ends guardedRun.
         */
        public GL createOffscreenSurface(int width, int height) {
            if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (surfaceCallback != null)
                    surfaceCallback.destroySurface(egl, eglDisplay, eglSurface);
            }
            if (surfaceCallback != null) {
                int[] att_list = {
                        EGL10.EGL_WIDTH, width,
                        EGL10.EGL_HEIGHT, height,
                        EGL10.EGL_NONE
                };
                eglSurface = surfaceCallback.createSurface(egl, eglDisplay, eglConfig, att_list);
            }
            if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
                throw new RuntimeException("createWindowSurface failed");
            }
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                throw new RuntimeException("eglMakeCurrent failed.");
            }
            GL gl = eglContext.getGL();
            if (glWrapper != null) {
                gl = glWrapper.wrap(gl);
            }
            return gl;
        }

        /**
         * Same steps as the offscreen path, but the surface comes from windowSurfaceFactory for
         * the given holder; without that factory there is no new surface, so it throws.
         */
        public GL createSurface(SurfaceHolder surfaceHolder) {
            if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (windowSurfaceFactory != null)
                    windowSurfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
            }
            if (windowSurfaceFactory != null) {
                eglSurface = windowSurfaceFactory.createWindowSurface(egl, eglDisplay, eglConfig, surfaceHolder);
            }
            if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
                throw new RuntimeException("createWindowSurface failed");
            }
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                throw new RuntimeException("eglMakeCurrent failed.");
            }
            GL gl = eglContext.getGL();
            if (glWrapper != null) {
                gl = glWrapper.wrap(gl);
            }
            return gl;
        }

        public void destroySurface() {
            // Unbinds before destroying and passes the surface to whichever factories are set,
            // then forgets it so a second call does nothing.
            if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_CONTEXT);
                if (surfaceCallback != null)
                    surfaceCallback.destroySurface(egl, eglDisplay, eglSurface);
                if (windowSurfaceFactory != null)
                    windowSurfaceFactory.destroySurface(egl, eglDisplay, eglSurface);
                eglSurface = null;
            }
        }

        /**
         * Destroys the context through the same factory that created it, then terminates the
         * display; nulling them makes a second finish do nothing.
         */
        public void finish() {
            if (eglContext != null) {
                contextFactory.destroyContext(egl, eglDisplay, eglContext);
                eglContext = null;
            }
            if (eglDisplay != null) {
                egl.eglTerminate(eglDisplay);
                eglDisplay = null;
            }
        }

        /**
         * Each EGL object is made only while still null, so a repeat call reuses the context, and
         * eglInitialize runs only alongside choosing the config. eglSurface is reset so the next
         * create call does not try to destroy an old surface.
         */
        public void start() {
            if (egl == null)
                egl = (EGL10) EGLContext.getEGL();
            if (eglDisplay == null)
                eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (eglConfig == null) {
                int[] version = new int[2];
                egl.eglInitialize(eglDisplay, version);
                eglConfig = configChooser.chooseConfig(egl, eglDisplay);
            }

            if (eglContext == null) {
                eglContext = contextFactory.createContext(egl, eglDisplay, eglConfig);
                if (eglContext == EGL10.EGL_NO_CONTEXT || eglContext == null) {
                    throw new RuntimeException("createContext failed");
                }
            }
            eglSurface = null;
        }

        public boolean swap() {
            egl.eglSwapBuffers(eglDisplay, eglSurface);
            // True unless the driver reports EGL_CONTEXT_LOST after the swap.
            return egl.eglGetError() != EGL11.EGL_CONTEXT_LOST;
        }

        private EGL10 egl;
        private EGLDisplay eglDisplay;
        private EGLSurface eglSurface;
        /**
         * Package-visible so guardedRun can pass it to onSurfaceCreated.
         */
        EGLConfig eglConfig;
        private EGLContext eglContext;
    }
}
