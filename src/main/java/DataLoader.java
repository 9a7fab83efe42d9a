/**
 * Thread, started by its own constructor, that deletes the record store, recreates its records,
 * copies the memo flags into Main.memoState and then shows the calendar screen. Each step takes a
 * new helper because the step before it closes the store.
 */
public final class DataLoader extends Thread {
	private RecordStoreHelper dataStore;
	private byte[] memoState;

	public DataLoader() {
		start();
	}

	public final void run() {
		super.run();
		dataStore = new RecordStoreHelper();
		dataStore.deleteStore();

		dataStore = new RecordStoreHelper();
		dataStore.initRecords();

		dataStore = new RecordStoreHelper();
		memoState = dataStore.readMemoState();
		Main.memoState = memoState;

		Main.display.setCurrent(Main.CScreen);

	}
}
