/**
 * Converts between memo text and bytes through one table. Codes below 128 pass through unchanged;
 * higher byte codes are looked up in column 0 of charTable to get the Unicode value in column 1,
 * and encode does the reverse lookup. decode builds a string with one mapped char per byte, and
 * encode writes one byte per char.
 */
public final class CharMapper {
	private int[][] charTable ={
			{0x0080,0x0622},{0x0081,0x0627},{0x0082,0x0628},{0x0083,0x067e},{0x0084,0x062a},{0x0085,0x062b},{0x0086,0x0649},{0x0087,0x062c}
			,{0x0088,0x0686},{0x0089,0x062d},{0x008a,0x062e},{0x008b,0x062f},{0x008c,0x0630},{0x008d,0x0631},{0x008e,0x0632},{0x008f,0x0698}
			,{0x0090,0x0633},{0x0091,0x0634},{0x0092,0x0635},{0x0093,0x0636},{0x0094,0x0665},{0x0095,0x0637},{0x0096,0x0638}
			,{0x0097,0x0639},{0x0098,0x063a},{0x0099,0x0641},{0x009a,0x0642},{0x009b,0x0643},{0x009c,0x06af},{0x009d,0x0644}
			,{0x009e,0x0645},{0x009f,0x0646},{0x00a0,0x0647},{0x00a1,0x0648},{0x00a2,0x064a},{0x00a3,0x0626},{0x00a4,0x0621}
			,{0x00a5,0x0629},{0x00a6,0x0623},{0x00a7,0x0625},{0x00a8,0x0624},{0x00a9,0x0661},{0x00aa,0x0662},{0x00ab,0x0663}
			,{0x00ac,0x0664},{0x00ad,0x0665},{0x00ae,0x0666},{0x00af,0x0667},{0x00b0,0x0668},{0x00b1,0x0669},{0x00b2,0x0660}
			,{0x00b3,0x061f}};


	
	/**
	 * Maps between the one-byte memo encoding and Unicode.
	 * Codes below 128 are returned unchanged, unknown codes give 0.
	 * @param c a byte code or a Unicode character
	 * @return the mapped code
	 */
	private int mapChar(int c)
	{
		if(c >= 0 & c < 256 / 2)
			return c;
		
		int mapTo = 0;
		if(c > 255)
		{
			for(int i=0; i<charTable.length; i++)
				if(charTable[i][1]==c)
				{
					mapTo = charTable[i][0];
					i = 1000;
				}
		}
		else
		{
			// Java bytes are signed, so a high byte arrives negative and adding 256 restores its
			// table code: byte 0x81 arrives as -127, and -127+256 = 129 = 0x81.
			for(int i=0; i<charTable.length; i++)
				if(charTable[i][0]==c+256)
				{
					mapTo = charTable[i][1];
					i = 1000;
				}
		}
		
		return mapTo;
	}
	
	public final String decode(byte[] bytes)
	{
		int aChar = 0;
		String line = "";
		
		for(int i=0; i<bytes.length; i++)
		{	
			aChar = mapChar(bytes[i]);
			line = line + (char)aChar;
		}
		
		return line;
	}
	
	public final byte[] encode(String input)
	{
		byte[] bytes = new byte[input.length()];
		
		for(int i=0; i<input.length(); i++)
			bytes[i] = (byte)mapChar(input.charAt(i));
		
		return bytes;
	}
	
}
