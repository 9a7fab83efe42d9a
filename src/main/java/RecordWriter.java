/*
 * Writes one record in the background. The constructor keeps the record id and bytes and starts
 * the thread; run then opens a new store helper, replaces that record with setRecord, closes the
 * store and appends "Succ" or "error" to the shared error form. The id must already exist, because
 * setRecord does not create records.
 */
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordWriter extends Thread {
	private RecordStoreHelper store;
	private int id;
	private byte[] b;

	public RecordWriter(final int id, final byte[] b) {
		super();
		this.id = id;
		this.b = b;
		start();
	}

	public final void run() {
		super.run();

		store = new RecordStoreHelper();
		try {
			store.recordStore.setRecord(id, b, 0, b.length);
			store.recordStore.closeRecordStore();
			Main.errorForm.append("Succ");
		} catch (final RecordStoreNotOpenException e) {

			e.printStackTrace();
			Main.errorForm.append("error");
		} catch (final InvalidRecordIDException e) {
			e.printStackTrace();
			Main.errorForm.append("error");
		} catch (final RecordStoreException e) {

			e.printStackTrace();
			Main.errorForm.append("error");
		}
	}
}
