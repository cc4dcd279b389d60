/*
 * Task-running contract, plus a static helper that applies default-argument rules before calling
 * runTask.
 */
package com.tradplus.ads;

public interface TaskReporter {

     /**
      * A non-null obj throws. The bit with value 2 in i replaces runnable with null. Example: i =
      * 3 has that bit set, so runTask gets a null runnable, while i = 1 keeps the runnable.
      */
     static void reportTask(TaskReporter taskReporter, String str, Runnable runnable, int i, Object obj) {
          if (obj != null) {
               throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportTask");
          }
          if ((i & 2) != 0) {
               runnable = null;
          }
          taskReporter.runTask(str, runnable);
     }

     void runTask(String taskName, Runnable runnable);

}
