/*
 * Finds a process-wide class loader by reading the context class loader of a named helper thread.
 * getClassLoader caches the result and calls loadContextClassLoader, which in turn calls
 * findOrCreateLoaderThread. That method searches the main thread's thread group for a
 * "dynamiteLoader" subgroup and a thread in it, creating and starting a parked DynamiteThread when
 * none exists. Both volatile statics are shared across callers, and the static synchronized
 * methods serialize on the class. Subclasses supply the abstract operations, while isAvailable,
 * onCleanup and prepareContext have default bodies.
 */
package dynamite;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import android.content.Context;

import androidx.collection.ArraySet;
import app.compat.CompatWrapper;
import utils.Intrinsics;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class DynamiteLoader {

  /**
   * Cached result of getClassLoader; stays null until a lookup yields a non-null loader.
   */
  public static volatile ClassLoader classLoader;
  /**
   * Helper thread whose context class loader is read; found or created once, then reused.
   */
  public static volatile Thread loaderThread;

  /**
   * Either list may be null, and then the other is returned as is. Otherwise duplicates are
   * dropped in an ArraySet sized for both, for example 3 + 4 = 7.
   */
  public static List concatLists(ArrayList arrayList, ArrayList arrayList2) {
    if (arrayList == null) {
      return arrayList2;
    }
    if (arrayList2 == null) {
      return arrayList;
    }
    int firstSize = arrayList.size();
    int capacity = firstSize + arrayList2.size();
    ArraySet arraySet = new ArraySet(capacity);
    arraySet.addAll(arrayList);
    arraySet.addAll(arrayList2);
    return new ArrayList(arraySet);
  }

  /**
   * A null result is not kept, so a later call tries the lookup again; the nested call re-enters
   * the same class lock.
   */
  public static synchronized ClassLoader getClassLoader() {
    if (classLoader == null) {
      classLoader = loadContextClassLoader();
    }
    return classLoader;
  }

  public static synchronized ClassLoader loadContextClassLoader() {
    if (loaderThread == null) {
      loaderThread = findOrCreateLoaderThread();
      if (loaderThread == null) {
        return null;
      }
    }
    // A DynamiteThread in idle mode releases this monitor while inside wait(), so this block can
    // still acquire it.
    synchronized (DynamiteLoader.loaderThread) {
      try {
        return loaderThread.getContextClassLoader();
      } catch (SecurityException e) {
        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
        return null;
      }
    }
  }

  /**
   * Returns null when the main thread's group is gone or, on SecurityException, when no thread has
   * been made yet.
   */
  public static synchronized Thread findOrCreateLoaderThread() {
    ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
    if (threadGroup == null) {
      return null;
    }
    // Second lock on the Void class object, also held against any other code that locks the same
    // object.
    synchronized (Void.class) {
      Thread threadOrCreate = null;
      try {
        int activeGroupCount = threadGroup.activeGroupCount();
        ThreadGroup[] threadGroups = new ThreadGroup[activeGroupCount];
        threadGroup.enumerate(threadGroups);
        ThreadGroup existingGroup = null;
        // Only the first activeGroupCount slots are read; enumerate fills the array as far as it
        // can.
        for (int i = 0; i < activeGroupCount; i++) {
          existingGroup = threadGroups[i];
          if ("dynamiteLoader".equals(existingGroup.getName())) {
            break;
          }
          // Reset so that finishing the loop without a match leaves null and a new group is
          // created.
          existingGroup = null;
        }
        ThreadGroup loaderGroup = existingGroup == null ? new ThreadGroup(threadGroup, "dynamiteLoader") : existingGroup;
        int activeCount = loaderGroup.activeCount();
        Thread[] threads = new Thread[activeCount];
        loaderGroup.enumerate(threads);
        for (int i = 0; i < activeCount; i++) {
          Thread thread = threads[i];
          if ("GmsDynamite".equals(thread.getName())) {
            threadOrCreate = thread;
            break;
          }
          threadOrCreate = null;
        }
        // An existing thread with the expected name is reused, so at most one helper is started
        // per group in normal use.
        if (threadOrCreate != null) {
          return threadOrCreate;
        }
        threadOrCreate = new DynamiteThread(loaderGroup);
        // A null context loader means a freshly created thread reports null from
        // getContextClassLoader.
        threadOrCreate.setContextClassLoader(null);
        threadOrCreate.start();
      } catch (SecurityException e) {
            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
      }
      return threadOrCreate;
    }
  }

  /**
   * Subclasses that can serve requests return true; the base class reports unavailable.
   */
  public boolean isAvailable() {
    return false;
  }

  public abstract Intent createIntent(Context context, Object moduleObject);

  public abstract Constructor findConstructor(Class readerClass);

  public abstract Method findMethod(Class theClass, Field remoteObjectField);

  public abstract String[] getFieldNames(Class theClass);

  public abstract boolean isSupported(Class theClass);

  public abstract Object readResult(Intent intent, int resultCode);

  public abstract void release();

  public abstract void reset();

  public void onCleanup() {
  }

  /**
   * Fails fast on a null context, then returns null in this base implementation.
   */
  public CompatWrapper prepareContext(Context context, Object moduleObject) {
    Intrinsics.checkParameterNotNull(context, "context");
    return null;
  }
}
