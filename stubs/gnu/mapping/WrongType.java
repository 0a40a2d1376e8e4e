// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type for a procedure.
package gnu.mapping;

public class WrongType extends RuntimeException {
    /** The 1-based position of the argument. */
    public final int number;

    public WrongType(ClassCastException cause, String procname, int number, Object argValue) {
        super("Argument #" + number + " (" + argValue + ") to '" + procname + "' has wrong type", cause);
        // The procedure name and argument value are kept only in the message, whereas Kawa's
        // WrongType keeps them as fields.
        this.number = number;
    }
}
