// Stand-in for Kawa's gnu.mapping.CallContext: where a match leaves the call for its apply.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext {
    public Object value1;
    public Object value2;
    public Object value3;
    public Object value4;
    /** The matched procedure. */
    public ModuleMethod proc;
    /** The matched argument count, which picks the applyN to run. */
    public int pc;
}
