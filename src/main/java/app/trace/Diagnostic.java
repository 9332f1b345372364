package app.trace;

/**
 * Un Diagnostic represente un etat de l'application : un code et une etiquette
 * tires de son origine, associes a un message.
 **/
public class Diagnostic {

	public final int code;
	public final String tag;
	public final String message;

	/**
	 * Stored unformatted, so '%' characters stay literal.
	 */
	public Diagnostic(Origin type, String message) {
		this.code = type.getCode();
		this.tag = type.getTag();
		this.message = message;
	}
	
	/**
	 * The message is a String.format pattern; a mismatch with the arguments throws here, at
	 * construction.
	 */
	public Diagnostic(Origin type, String message, Object...args) {
		this.code = type.getCode();
		this.tag = type.getTag();
		this.message = String.format(message, args);
	}
	
	@Override
	public String toString() {
		return "<" + this.tag + ">: " + this.message;
	}	
}
