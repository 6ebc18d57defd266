package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Consecutive calls with one number on one SIM, grouped into one row of the recents list. It is
 * passed to the detail screen as a Serializable extra, so every field must stay serializable.
 */
public class CallHistoryItem implements Serializable {
    public String name;
    /**
     * Held as text, not a Uri, so the item stays Serializable.
     */
    public String photoUri;
    public String number;
    // CallEntry rows, newest first
    public ArrayList<CallEntry> calls;
    public String simName;
    // slot index of the SIM as text, empty when unknown
    public String simIndex;
    /**
     * A colour int; being primitive, it serializes with the rest.
     */
    public int simColor;

    /**
     * calls is stored as given, not copied, so later changes to that list show in this item.
     */
    public CallHistoryItem(String name, String photoUri, String number, ArrayList<CallEntry> calls, String simName, String simIndex, int simColor) {
        this.name = name;
        this.photoUri = photoUri;
        this.number = number;
        this.calls = calls;
        this.simName = simName;
        this.simIndex = simIndex;
        this.simColor = simColor;
    }
}
