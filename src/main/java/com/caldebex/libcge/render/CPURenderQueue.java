/*
 * Runs tasks on one background thread, created on demand and shared through getInstance. The
 * thread waits on a lock until an add sets hasWork, then drains priority tasks from runSync, then
 * LIFO tasks from runPriority, then FIFO tasks from runAsync, and goes back to waiting. quit marks
 * the thread to stop, blocks until it exits, and clears the singleton so the next getInstance
 * starts a new thread.
 */
package com.caldebex.libcge.render;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * CGE 异步队列线程
 */

public class CPURenderQueue extends RenderQueue{
	static private CPURenderQueue instance = null;

	private RenderThread renderThread;

	private CPURenderQueue() {
		renderThread = new RenderThread();
		renderThread.start();
	}

	/**
	 * Creates and starts the thread on the first call, or on the first call after quit cleared
	 * instance.
	 */
	public static CPURenderQueue getInstance() {
		if (instance == null) {
			instance = new CPURenderQueue();
		}

		return instance;
	}

	@Override
	public void quit() {
		System.err.println("CPU Render queue request quit");
		// Blocks the caller until the render thread exits, so it must not be called from a task
		// running on that thread, which would wait on itself.
		renderThread.finish();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void runAsync(final Runnable run) {
		if (run == null) {
			return;
		}

		renderThread.addTask(new Runnable() {
			@Override
			public void run() {
				run.run();
			}
		});
	}

	class RenderThread extends Thread {
		private boolean hasWork;
		private boolean quitRequested;

		/**
		 * pollLifoTask takes only the last entry and discards the rest, so several pending
		 * runPriority calls collapse into the newest one.
		 */
		private final ArrayList<Runnable> lifoTasks = new ArrayList<Runnable>();
		private final ArrayList<Runnable> priorityTasks = new ArrayList<Runnable>();
		private final ArrayList<Runnable> tasks = new ArrayList<Runnable>();

		/**
		 * Guards hasWork and quitRequested and is the monitor the thread waits on; each add takes
		 * the RenderThread's own monitor first and then this one, and no path takes them in the
		 * reverse order.
		 */
		private final ExitNotifier lock = new ExitNotifier();

		private class ExitNotifier {
			public void onThreadExit(RenderThread renderThread){
				synchronized (this) {
					renderThread.quitRequested = true;
					notifyAll();
				}
			}
		}

		private Runnable pollPriorityTask(){
			synchronized (this) {
				if (priorityTasks.size() > 0) {
					return priorityTasks.remove(0);
				}
			}

			return null;
		}

		private Runnable pollLifoTask(){
			synchronized (this) {
				final int lifoSize = lifoTasks.size();
				if (lifoSize > 0) {
					Runnable task = lifoTasks.remove(lifoSize - 1);
					lifoTasks.clear();
					return task;
				}
			}

			return null;
		}

		private void loop() throws InterruptedException {

			try {
				outer:
				while (!isFinished()) {
					// hasWork is cleared before draining, so an add that arrives during draining
					// sets it again and the next pass goes straight back to draining instead of
					// waiting.
					synchronized (lock) {
						while (true) {
							if (isFinished()) {
								return;
							}

							if (hasWork) {
								hasWork = false;
								break;
							}

							// wait releases lock; a spurious wakeup just loops back to the checks.
							lock.wait();
						}
					}

					while(true) {
						Runnable runnable = pollPriorityTask();
						if (runnable != null) {
							try {
								runnable.run();
							} catch (Exception e) {
								e.printStackTrace();
								System.err.println("CGE error:" + e.getMessage());
							}

							// After a quit, returns as soon as no FIFO task remains, so priority
							// or LIFO tasks still queued are not run.
							if (isFinished()) {
								return;
							}

							continue;
						}

						// Runs once the priority list is empty; after each LIFO task only the LIFO
						// list is polled again, not the priority list.
						while (true) {
							runnable = pollLifoTask();
							if (runnable != null) {
								try {
									runnable.run();
								} catch (Exception e) {
									e.printStackTrace();
									System.err.println("CGE error:" + e.getMessage());
								}

								if (isFinished()) {
									return;
								}

								continue;
							}

							break;
						}

						// FIFO tasks run until their list is empty; priority tasks added meanwhile
						// wait until then.
						while (true) {
							runnable = pollTask();
							if (runnable != null) {
								try {
									runnable.run();
								} catch (Exception e) {
									e.printStackTrace();
                                    System.err.println("CGE error:" + e.getMessage());
                                }

                                if (isFinished()) {
                                    return;
                                }

                                continue;
                            }

                            // 所有队列为空，回到等待状态
                            continue outer;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        private boolean isFinished() {
            synchronized (lock) {
                // Quit is deferred while FIFO tasks remain, so runAsync work queued before quit
                // still runs.
                return quitRequested && tasks.isEmpty();
            }
        }

        public Runnable pollTask() {
            synchronized (this) {
                if (!tasks.isEmpty()) {
                    return tasks.remove(0);
                }
            }

            return null;
        }

        public void addTask(final Runnable runnable) {
            synchronized (this) {
                tasks.add(runnable);

                synchronized (lock) {
                    hasWork = true;
                    lock.notifyAll();
                }
            }
        }

        public void finish(){
            synchronized (lock) {
                quitRequested = true;
                lock.notifyAll();
            }

            try {
                // Waits for the thread to finish its remaining FIFO tasks and exit.
                join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        public void addPriorityTask(Runnable run) {
            synchronized (this) {
                priorityTasks.add(run);

                synchronized (lock) {
                    hasWork = true;
                    lock.notifyAll();
                }
            }
        }

        public void addLifoTask(final Runnable run){
            synchronized (this) {
                lifoTasks.add(run);

                synchronized (lock) {
                    hasWork = true;
                    lock.notifyAll();
                }
            }
        }

        @Override
        public void run() {
            setName("CPURenderThreadT "+getId());

            try {
                loop();
            } catch (InterruptedException e) {

            } finally {
                // Runs even if loop ends by an exception, marking quit and waking anything waiting
                // on lock.
                lock.onThreadExit(this);
            }

        }

    }

    @Override
    public void runPriority(Runnable runnable) {
        // Goes to the LIFO list, so when several calls are pending only the latest runs.
        renderThread.addLifoTask(runnable);
    }

    @Override
    public void runSync(final Runnable task) {
        if (task == null) {
            return;
        }

        // The caller blocks until the task finishes; releasing in finally keeps a throwing task
        // from leaving the caller blocked forever.
        final Semaphore done = new Semaphore(0);
        renderThread.addPriorityTask(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    done.release();
                }
            }
        });

        try {
            done.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
