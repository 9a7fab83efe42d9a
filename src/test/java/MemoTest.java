import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class MemoTest {
	// "salam" in Persian letters of CharMapper's table, then Latin ones.
	private static final String TEXT = "\u0633\u0644\u0627\u0645 Hi";

	@Test
	public void savesTheDaysMemoAndClearsItWhenEmpty() throws Exception {
		Phone.go(1, 5);
		Phone.saveMemo(TEXT);
		assertEquals('1', Phone.record(367)[5]);
		assertArrayEquals(new byte[] {(byte) 0x90, (byte) 0x9d, (byte) 0x81, (byte) 0x9e, ' ', 'H', 'i'},
				Phone.record(5));
		Phone.press(Canvas.KEY_NUM5);
		assertSame(Main.memoBox, Main.display.getCurrent());
		assertEquals(TEXT, Main.memoBox.getString());

		Main.display.setCurrent(Main.CScreen);
		Phone.saveMemo("");
		assertEquals('0', Phone.record(367)[5]);
	}

	@Test
	public void listsTheMemosAndOpensOne() throws Exception {
		Phone.go(2, 9);
		Phone.saveMemo("second");
		Phone.go(1, 3);
		Phone.saveMemo(TEXT);
		Phone.press(Canvas.KEY_STAR);
		List list = Main.ins.memoListView;
		assertSame(list, Main.display.getCurrent());
		assertEquals(2, list.size());
		assertEquals("3/1/1389", list.getString(0));
		assertEquals("9/2/1389", list.getString(1));
		Phone.command(Main.ins.returnCommand);
		assertSame(Main.CScreen, Main.display.getCurrent());

		Phone.press(Canvas.KEY_STAR);
		Main.ins.memoListView.setSelectedIndex(1, true);
		Phone.command(Main.ins.selectCommand);
		assertSame(Main.memoBox, Main.display.getCurrent());
		assertEquals("second", Main.memoBox.getString());
		assertEquals("9/2", Phone.shown());
	}

	@Test
	public void mapsCharactersBothWays() {
		CharMapper mapper = new CharMapper();
		// U+0665 stands under two codes; the first, 0x94, is written. U+00E9 is outside the table.
		byte[] bytes = mapper.encode("\u0622\u061fz\u0665\u00e9");
		assertArrayEquals(new byte[] {(byte) 0x80, (byte) 0xb3, 'z', (byte) 0x94, 0}, bytes);
		assertEquals("\u0622\u061fz\u0665\u0000", mapper.decode(bytes));
		assertEquals("\u0665\u0000", mapper.decode(new byte[] {(byte) 0xad, (byte) 0xb4}));
	}
}
