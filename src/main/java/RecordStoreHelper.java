/*
 * Wraps one open handle on the app's record store, which the constructor opens and creates if it
 * is absent. Records 1 to 366 hold one memo per day of the year, and record 367 holds a 367-byte
 * array of '0' or '1' memo flags. deleteStore, initRecords, readRecord and readMemoState close the
 * store when they finish, so callers take a new helper for each task. Failures are printed and
 * swallowed, which leaves null or false as the result.
 */
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStoreHelper {
	RecordStore recordStore=null;
	public RecordStoreHelper() {
		try {
			recordStore = RecordStore.openRecordStore("taghvim89", true);
		
		} catch (final RecordStoreException e) {
			e.printStackTrace();
		}
	}

	public final void deleteStore() {
		final String storeName = "taghvim89";
		try {
			recordStore.closeRecordStore();
			RecordStore.deleteRecordStore(storeName);
		} catch (final RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (final RecordStoreException e) {
			e.printStackTrace();
		}
	}

	public final void initRecords() {
		byte b[] = "".getBytes();
		try {
			// A store that already holds 367 records is left as it is; otherwise 366 empty day
			// records are added first and the flag record after them.
			if (recordStore.getNumRecords() != 367) {
				for (int i = 1; i < 367; i++) {
					Main.setupprog =i ;
					recordStore.addRecord(b, 0, b.length);
					// Main.setupprog and a repaint of the current canvas report progress after
					// each record.
					Main.ins.currentCanvas.repaint();
				}
				byte b1[] = new byte[367];
				for (int i = 0; i < 367; i++) {
					// 48 is the character '0', so every day starts with no memo flagged.
					b1[i] = 48;
				}
				recordStore.addRecord(b1, 0, b1.length);
				
			}
			recordStore.closeRecordStore();
			
		} catch (final RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (final RecordStoreException e) {
			e.printStackTrace();
		}

	}

	 public final MemoRecord readRecord(final int day) {
		 MemoRecord memo=null;
		try {
			memo = new MemoRecord(day, recordStore.getRecord(day));
		    Main.errorForm.append("Record Size : "+Integer.toString(recordStore.getRecordSize(day))+'\n');
			recordStore.closeRecordStore();
		} catch (final RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (final InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (final RecordStoreException e) {
			e.printStackTrace();
		}
		return(memo);
	}
	
	public final boolean needsInit(){
		boolean needsinit=false;
		try {
			// Unlike the read methods, this leaves the store open.
			if (recordStore.getNumRecords()!=367){
				needsinit=true;
			}
			
		} catch (final RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (final RecordStoreException e) {
			e.printStackTrace();
		}
		return(needsinit);
	}
	
	public final byte [] readMemoState(){
		byte state[]=null;
		try {
			state=recordStore.getRecord(367);
			recordStore.closeRecordStore();
		} catch (final RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (final InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (final RecordStoreException e) {
			e.printStackTrace();
		}
		
		
		return(state);
	}
	
}
