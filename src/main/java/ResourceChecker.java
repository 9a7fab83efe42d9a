/*
 * Checks three bundled images by reading ten bytes at a fixed offset in each file and comparing
 * their joined decimal values with fixed strings. Any mismatch sets the result to true, so true
 * means a check failed. Each stream is read, printed and closed before the next is opened. An
 * IOException prints its trace and calls Main.ins.quit(), and the method then returns the flag as
 * it stands.
 */
import java.io.DataInputStream;
import java.io.IOException;

public final class ResourceChecker {
	private DataInputStream dataStream;
	private byte[] buffer=new byte[10];

	public final boolean verifyResources() {
		boolean error=false;
		String splashData="";
		try {
			dataStream = new DataInputStream(this.getClass().getResourceAsStream("/splash.jpg"));
			dataStream.skip(1024);
			dataStream.read(buffer,0,10);
			for (int i=0;i<buffer.length;i++){
				// Bytes are signed, so values above 127 appear as negative numbers, and the digits
				// are joined with no separator.
				splashData=splashData+String.valueOf(buffer[i]);
			}
			System.out.println("Splash data : "+splashData);
			dataStream.close();
				if (!splashData.equals("-795133-68-107-83-75-32-73-63")) {
				error=true;
				System.out.println("Error in splash");
				}
			
			
			String blueData="";
			dataStream = new DataInputStream(this.getClass().getResourceAsStream("/blue.png"));
			dataStream.skip(2024);
			dataStream.read(buffer,0,10);
			for (int i=0;i<buffer.length;i++){
				blueData=blueData+String.valueOf(buffer[i]);
			}
			System.out.println("Blue data : "+blueData);
			dataStream.close();
			if (!blueData.equals("47772538739-998612792")) {
				error=true;
				System.out.println("Error in Blue");
				}
			
			String redData="";
			dataStream = new DataInputStream(this.getClass().getResourceAsStream("/red.png"));
			dataStream.skip(2024);
			dataStream.read(buffer,0,10);
			for (int i=0;i<buffer.length;i++){
				redData=redData+String.valueOf(buffer[i]);
			}
			System.out.println("Red data : "+redData);
			dataStream.close();
			if (!redData.equals("217011963-1066-581014320")) {
				error=true;
				System.out.println("Error in red");
			}
						

			
		}catch (IOException e) {
			e.printStackTrace();
			Main.ins.quit();
		}
		return error;
	}
	
	
}
