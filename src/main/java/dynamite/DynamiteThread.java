/*
 * Thread with two modes fixed by the constructor: one runs the given Runnable normally, the other
 * is a lowest-priority thread that waits on its own monitor until interrupted.
 */
package dynamite;

import android.os.Process;

public final class DynamiteThread extends Thread {
  // 0: idle placeholder thread that only waits, 1: runs the given runnable.
  public final int mode;

  public DynamiteThread(Runnable runnable, String name) {
    super(runnable, name);
    mode = 1;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    if (mode != 0) {
      super.run();
      return;
    }
    // The loop repeats after any notify or spurious wakeup; only an interrupt ends the thread.
    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
    synchronized (this) {
      try {
        while (true) {
          wait();
        }
      } catch (InterruptedException unused) {
      }
    }
  }

  public DynamiteThread(ThreadGroup threadGroup) {
    super(threadGroup, "GmsDynamite");
    mode = 0;
  }
}
