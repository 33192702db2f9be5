/*
 * Stores string values in the record store, one store per key, with the value in record 1; Midlet
 * keeps its played-games count here.
 */
package renleNex;

import javax.microedition.rms.RecordStore;

// Keeps one value a key, in a record store named after the key
public class rms_counter {

    public static String Get(String key) {
        try {
            // Opening with false throws when the key was never set, which the catch turns into "".
            RecordStore store = RecordStore.openRecordStore(key, false);
            String value = new String(store.getRecord(1));
            store.closeRecordStore();
            return value;
        } catch (Exception e) {
            // Any failure reads as an empty value, so callers treat "" as unset.
            return "";
        }
    }

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            // The first record added to a new store gets ID 1, which later reads and writes use.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // On failure the error is printed and the value is not saved.
            System.out.println("Exception rms_counter " + e);
        }
    }
}
