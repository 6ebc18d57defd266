// Stand-in for Play Core's OnSuccessListener: called with the result of a task that succeeded.
package tasks;

public interface ContactsCallback {
    void onUpdateResult(Object result);
}
