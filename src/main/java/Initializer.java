/**
 * Made once by Main.startApp, which uses nothing of it.
 */
public final class Initializer {

	public Initializer() {
	}
}
