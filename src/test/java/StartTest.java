/*
 * On a first start, the MIDlet builds the record store taghvim89 with 367 records: 366 day records
 * without data, and record 367 holding one '0' flag byte per index. The test then flags day 40
 * with a memo and restarts, checking that the flag is read back into memoState and that the memo
 * survives.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {

	@Test
	public void firstStartBuildsTheStoreAndALaterStartKeepsTheMemos() throws Exception {
		Phone.start();
		assertTrue(Main.display.getCurrent() instanceof CrackedCanvas);
		assertEquals(366, Main.setupprog);
		assertEquals("1/1", Phone.shown());
		assertEquals(1389, Main.Tdate.year);
		assertEquals(1, Main.Tdate.weekday);
		RecordStore store = RecordStore.openRecordStore("taghvim89", false);
		assertEquals(367, store.getNumRecords());
		byte[] zeros = new byte[367];
		Arrays.fill(zeros, (byte) '0');
		assertArrayEquals(zeros, store.getRecord(367));
		assertNull(store.getRecord(366));
		zeros[40] = '1';
		store.setRecord(367, zeros, 0, 367);
		store.setRecord(40, "memo".getBytes(), 0, 4);
		store.closeRecordStore();

		Phone.restart();
		assertEquals('1', Main.memoState[40]);
		store = RecordStore.openRecordStore("taghvim89", false);
		assertEquals(367, store.getNumRecords());
		assertEquals("memo", new String(store.getRecord(40)));
		store.closeRecordStore();
	}
}
