// Stand-in for Kawa's gnu.expr.ModuleBody (the Kawa served here lacks this calling convention):
// the matchN/applyN pair that a compiled module's frame overrides for each selector it holds.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Lacks the three-argument, matchN and applyN methods that Kawa's ModuleBody declares.
 */
public abstract class ModuleBody {
    /** The refusal of a call that this body has no case for. */
    public static final int NO_MATCH = -1048576;

    public int match0(ModuleMethod proc, CallContext ctx) {
        return NO_MATCH;
    }

    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        return NO_MATCH;
    }

    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        return NO_MATCH;
    }

    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        return NO_MATCH;
    }

    public Object apply0(ModuleMethod method) throws Throwable {
        throw unknown(method);
    }

    public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
        throw unknown(method);
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
        throw unknown(method);
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        throw unknown(method);
    }

    private static RuntimeException unknown(ModuleMethod method) {
        return new IllegalArgumentException("no such procedure call: " + method.name);
    }
}
